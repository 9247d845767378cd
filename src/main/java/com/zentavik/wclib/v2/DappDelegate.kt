/*
 * Singleton sign-client delegate that forwards approved sessions and errors into one shared flow.
 * It tracks the approved session's topic and clears it when that topic is deleted.
 */
package com.zentavik.wclib.v2

import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Receives the wallet's answers for the dapp and passes them on as [wcEventModels]; remembers the
 * topic of the approved session.
 */
object DappDelegate : SignClient.DappDelegate {

    /**
     * tryEmit never suspends. With no collector an event is simply dropped, and once slow
     * collectors have filled the 16 extra slots, tryEmit fails and the event is lost.
     */
    private val events = MutableSharedFlow<Sign.Model>(extraBufferCapacity = 16)

    val wcEventModels: SharedFlow<Sign.Model> = events.asSharedFlow()

    var sessionTopic: String? = null
        private set

    fun emit(event: Sign.Model) {
        events.tryEmit(event)
    }

    fun deselectAccountDetails() {
        sessionTopic = null
    }

    override fun onSessionApproved(approvedSession: Sign.Model.ApprovedSession) {
        sessionTopic = approvedSession.topic
        emit(approvedSession)
    }

    override fun onSessionDelete(deletedTopic: String) {
        if (deletedTopic == sessionTopic) sessionTopic = null
    }

    override fun onError(error: Sign.Model.Error) {
        emit(error)
    }
}
