package com.im.vt.model

import com.im.vt.network.BaseCallback
import com.vt.common.proto.GroupConversation
import io.reactivex.ObservableEmitter

/**
 * Network callback for handling pin/unpin space operations.
 * Updates local space data based on server response and reports the result.
 *
 * @property model Parent space model for data operations
 * @property emitter Observable emitter for operation result
 */
class SpaceTopCallback(private val model: SpaceModel, private val emitter: ObservableEmitter<Boolean>) : BaseCallback<GroupConversation.SetSpaceTopRsp>() {

    /**
     * Handles server returned failure state for space pin/unpin operation
     * @param msg Error message from server
     */
    override fun onFaild(msg: String) {
        // Base failure handling runs before the result is emitted.
        super.onFaild(msg)
        // Failure is reported as a false value, not through onError. Subscribers receive one
        // Boolean on either path.
        emitter.onNext(false)
        // Completes right after the single value, matching the success path in SpaceTopListAction.
        emitter.onComplete()
    }

    /**
     * Handles successful server response for space pin/unpin operation
     * Updates local space data and notifies success
     *
     * @param rsp SetSpaceTopRsp containing updated space info
     */
    override fun onSucc(rsp: GroupConversation.SetSpaceTopRsp) {
        // Store the returned spaces locally, then report success
        model.addOrUpdateSpace(rsp.spaceInfoList)
            .subscribe(SpaceTopListAction(emitter)::invoke, {
                emitter.onNext(false)
                emitter.onComplete()
            })

    }
}
