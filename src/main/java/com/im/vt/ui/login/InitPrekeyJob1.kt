/*
 * Runs the prekey login step with the token from the init response.
 */
package com.im.vt.ui.login

import com.vt.common.proto.User

suspend fun LoginViewModel.initPrekeyJob1(rsp: User.InitRsp): Boolean {
   return initOrUpdatePreKeyBundle(rsp.token)
}
