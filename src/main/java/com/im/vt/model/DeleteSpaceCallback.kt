/*
 * Bridges a delete-space network reply into an Rx ObservableEmitter: failure emits false and
 * success emits true, each followed by onComplete, so subscribers see one Boolean and then
 * completion.
 */
package com.im.vt.model

import com.im.vt.network.BaseCallback
import com.vt.common.proto.GroupConversation
import io.reactivex.ObservableEmitter

class DeleteSpaceCallback(
	private val emitter: ObservableEmitter<Boolean>,
) : BaseCallback<GroupConversation.DeleteSpaceRsp>() {
	override fun onFaild(msg: String) {
		super.onFaild(msg)
		emitter.onNext(false)
		emitter.onComplete()
	}

	override fun onSucc(rsp: GroupConversation.DeleteSpaceRsp) {
		emitter.onNext(true)
		emitter.onComplete()
	}
}
