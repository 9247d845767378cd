/*
 * Result of a login: Succeed, or Fail with a code and message.
 */
package com.im.vt.ui.login

sealed class LoginResult {

    object Succeed : LoginResult()

    class Fail(val code: Int, val msg: String) : LoginResult()

}
