/*
 * Turns a quit-space network reply into a single Boolean on an Rx emitter, false on failure and
 * true on success, then completes the stream.
 */
package com.im.vt.model

import com.im.vt.network.BaseCallback
import com.vt.common.proto.Conversation
import io.reactivex.ObservableEmitter

class QuitSpaceCallback(
	private val emitter: ObservableEmitter<Boolean>,
) : BaseCallback<Conversation.QuitSpaceRsp>() {
	override fun onFaild(msg: String) {
		super.onFaild(msg)
		emitter.onNext(false)
		emitter.onComplete()
	}

	override fun onSucc(rsp: Conversation.QuitSpaceRsp) {
		emitter.onNext(true)
		emitter.onComplete()
	}
}
