/*
 * Defines the session contract the facade delegates: current address and session, plus per-address
 * lookup, loading, removal and creation.
 */
package com.zentavik.wclib.v1.data.session

import org.walletconnect.Session

interface SessionManager {

    val address: String?

    var session: Session?

    fun isSessionStored(address: String?): Boolean

    fun loadSession(address: String?, callback: Session.Callback?)

    fun removeSession(address: String?)

    fun removeAllSession()

    fun createSession(callback: Session.Callback)

}
