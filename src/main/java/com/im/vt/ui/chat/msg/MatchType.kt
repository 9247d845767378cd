/*
 * Maps integer codes to match kinds. parse scans every constant in turn and returns None for any
 * code with no match, so parse(9) gives None.
 */
package com.im.vt.ui.chat.msg

import kotlin.jvm.JvmStatic

enum class MatchType(val value: Int) {

    None(0), RenameGroup(1), PersonCustomerEnter(2), NewAiMemory(3),
    NewAiTopic(4), UseAiTips(5), AiCharacter(6);

    companion object {
        @JvmStatic
        fun parse(value: Int): MatchType {
            MatchType.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return None
        }
    }
}
