/*
 * Pairs one calendar day's model with a chat message that may be null.
 */
package com.im.vt.ui.search.date

import com.im.vt.ui.chat.msg.IMMessage

data class DayData(val model: DayModel, val msg: IMMessage?)
