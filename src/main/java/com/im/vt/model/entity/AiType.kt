/*
 * Converts AI bot kinds from raw ints or proto AiBotType values into the AiType enum, with Unknown
 * as the fallback.
 */
package com.im.vt.model.entity

import com.vt.common.proto.AiBotOuterClass

enum class AiType(val value: Int) {
    Unknown(0),
    USER_CLONE(1),
    ASSISTANT(2),
    MATE(3);

    companion object {
        @JvmStatic
        fun parse(value: Int): AiType {
            for (it in values()) {
                if (it.value == value) return it
            }
            return Unknown
        }
    }
}

/**
 * Only the three AI_ proto types map to named constants.
 */
fun toAiType(data: AiBotOuterClass.AiBotType): AiType {
    return when (data) {
        AiBotOuterClass.AiBotType.AI_USER_CLONE -> AiType.USER_CLONE
        AiBotOuterClass.AiBotType.AI_ASSISTANT -> AiType.ASSISTANT
        AiBotOuterClass.AiBotType.AI_MATE -> AiType.MATE
        else -> AiType.Unknown
    }
}
