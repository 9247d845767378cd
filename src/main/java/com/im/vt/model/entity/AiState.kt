/*
 * Converts an AI conversation's state from raw ints or proto states into the AiState enum.
 */
package com.im.vt.model.entity

import com.vt.common.proto.AiBotOuterClass

enum class AiState(val value: Int) {
    Unknown(0),
    Ai(1),
    Person(2);

    companion object {
        @JvmStatic
        fun parse(value: Int): AiState {
            for (it in values()) {
                if (it.value == value) return it
            }
            return Unknown
        }
    }
}

/**
 * Proto AI maps to Ai and MAN maps to Person; every other state becomes Unknown.
 */
fun toAiState(state: AiBotOuterClass.AiConversation.State): AiState {
    return when (state) {
        AiBotOuterClass.AiConversation.State.AI -> AiState.Ai
        AiBotOuterClass.AiConversation.State.MAN -> AiState.Person
        else -> AiState.Unknown
    }
}
