/*
 * Runs the second login step by delegating to updateInitUser with the response and account.
 */
package com.im.vt.ui.login

import com.vt.common.proto.User

suspend fun LoginViewModel.initPrekeyJob2(rsp: User.InitRsp, account: String): Boolean {
    return updateInitUser(rsp, account)
}
