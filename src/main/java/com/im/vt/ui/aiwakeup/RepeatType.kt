/*
 * Repeat modes stored as integer codes; parse maps unknown codes to JustOne.
 */
package com.im.vt.ui.aiwakeup

enum class RepeatType(val value: Int){
    JustOne(1),
    EveryDay(2),
    EveryWorkDay(3),
    ;

    companion object {
        fun parse(value: Int): RepeatType {
            return values().find { it.value == value } ?: JustOne
        }
    }
}
