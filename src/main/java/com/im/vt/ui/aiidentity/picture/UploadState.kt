/*
 * Converts an image state, given either as the proto enum or as a plain number, into this enum,
 * with None for any value not listed.
 */
package com.im.vt.ui.aiidentity.picture

import com.vt.common.proto.AiBotOuterClass

enum class UploadState {
    Wait,/*等待中*/
    Success,/*成功*/
    Applied,/*服务已申请*/
    Fail,/*失败*/
    None;

    companion object {

        fun parse(state: AiBotOuterClass.ImageState): UploadState {
            return when (state) {
                AiBotOuterClass.ImageState.IMAGE_STATE_WAITING -> Wait
                AiBotOuterClass.ImageState.IMAGE_STATE_SUCCESS -> Success
                AiBotOuterClass.ImageState.IMAGE_STATE_FAIL -> Fail
                AiBotOuterClass.ImageState.IMAGE_STATE_WAITING_APPLIED -> Applied
                else -> None
            }
        }

        /**
         * Numbers 3 and 4 map to Fail and Applied, so the codes do not follow declaration order;
         * 0, negative or larger values give None.
         */
        fun parse(state: Int): UploadState {
            return when (state) {
                1 -> Wait
                2 -> Success
                3 -> Fail
                4 -> Applied
                else -> None
            }
        }

    }
}
