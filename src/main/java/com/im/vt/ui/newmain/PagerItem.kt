/*
 * The kinds of page the main pager shows: a discover page for one chat with its label id, or the
 * single empty or talked page.
 */
package com.im.vt.ui.newmain

import com.im.vt.model.entity.ChatInfo

sealed class PagerItem{
    class Discover(val info: ChatInfo, val labelId: Long): PagerItem()
    object Empty: PagerItem()
    object Talked: PagerItem()
}
