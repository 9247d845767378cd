/*
 * Mutable holder for a voice model's URL, training state, and saved and recreate flags.
 */
package com.im.vt.ui.aiidentity.voice

class AiVoice {
    /** 音色训练模型 url */
    var soundTrainUrl: String = ""

    /** 音色训练模型状态 */
    var soundState: SoundTrainState = SoundTrainState.None

    /** 音色训练模型保存状态 */
    var saved = false

    /** 音色训练模型重新创建状态 */
    var recreate = false
}
