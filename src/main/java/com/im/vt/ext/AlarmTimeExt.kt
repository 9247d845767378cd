@file:JvmName("AlarmTimeExtKt")

package com.im.vt.ext

import com.im.vt.db.AiAlarmRealm

/**
 * Property forms of getLastTime and getNextTime: the alarm's previous and next run in wall-clock
 * milliseconds, or -1 when there is none.
 */
val AiAlarmRealm.lastTime: Long
    get() = getLastTime()

val AiAlarmRealm.nextTime: Long
    get() = getNextTime()
