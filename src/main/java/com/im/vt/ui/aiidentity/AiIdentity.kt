/*
 * Holds one agent's id and its four optional setup sections.
 */
package com.im.vt.ui.aiidentity

import com.im.vt.ui.aiidentity.background.AiBg
import com.im.vt.ui.aiidentity.character.AiCharacter
import com.im.vt.ui.aiidentity.picture.DigitalImage
import com.im.vt.ui.aiidentity.voice.AiVoice

/**
 * Intimacy, level and conversation id live in the class body, so the generated equals, hashCode,
 * copy and toString ignore them.
 */
data class AiIdentity(

    // 智能体Id
    var aiId: Int = 0,

    //数字形象
    var digitalImage: DigitalImage? = null,

    //属性个性
    var aiCharacter: AiCharacter? = null,

    //背景设置
    var aiBg: AiBg? = null,

    //训练声音
    var aiVoice: AiVoice? = null,
) {

    //亲密度
    var aiIntimacy = 0

    //等级
    var aiLevel = 1

    //会话ID
    var conversationId = ""

}
