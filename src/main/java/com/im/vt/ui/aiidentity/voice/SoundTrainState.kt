/*
 * Turns training-state values into one of four states, either from the protobuf enum or from a
 * plain integer code. Both parse functions fall back to None for anything unrecognised.
 */
package com.im.vt.ui.aiidentity.voice

import com.vt.common.proto.AiBotOuterClass

/**
 * 音色训练模型状态
 */
enum class SoundTrainState(val value: Int) {
    /** 未训练 */
    None(0),

    /** 训练中 */
    Training(1),

    /** 训练完成 */
    Complete(2),

    /** 训练失败 */
    Fail(3);

    companion object {
        /**
         * Maps the three protobuf training states one to one; every other value, including unset
         * ones, becomes None.
         */
        fun parse(state: AiBotOuterClass.AiBotInfo.SoundModelTrainState): SoundTrainState {
            return when (state) {
                AiBotOuterClass.AiBotInfo.SoundModelTrainState.IN_TRAIN -> Training
                AiBotOuterClass.AiBotInfo.SoundModelTrainState.TRAIN_COMPLETE -> Complete
                AiBotOuterClass.AiBotInfo.SoundModelTrainState.TRAIN_FAIL -> Fail
                else -> None
            }
        }

        /**
         * The codes match each constant's value field; an out-of-range code such as 7 gives None.
         */
        fun parse(state: Int): SoundTrainState {
            return when (state) {
                0 -> None
                1 -> Training
                2 -> Complete
                3 -> Fail
                else -> None
            }
        }
    }
}
