/*
 * Sorts chats newest first: compare swaps its arguments, so larger time values come earlier.
 */
package com.im.vt.model

import com.im.vt.model.entity.ChatInfo

/**
 * 按照chat的时间降序排列
 */
class ChatTimeDescendingComparator<T> :
	Comparator<ChatInfo> {
	override fun compare(o: ChatInfo, o1: ChatInfo): Int {
		return compareValues(o1.time, o.time)
	}
}
