/*
 * Holds the rows of a two-level expandable list. A header row is level 0, keeps its groups in
 * mSubItems and their count in groupNum, and a group row wraps a ChatInfo at level 1.
 */
package com.im.vt.ui.groupchat

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.SectionEntity
import com.im.vt.model.entity.ChatInfo

class GroupSection : SectionEntity<ChatInfo>, IExpandable<GroupSection> {
    var groupNum: Int = 0
    var mSubItems: MutableList<GroupSection> = mutableListOf()
    var mExpandable = false

    constructor(chatInfo: ChatInfo) : super(chatInfo)

    // for header
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    override fun getLevel() = if (!isHeader) 1 else 0

    override fun getSubItems() = mSubItems

    override fun setExpanded(expanded: Boolean) {
        mExpandable = expanded
    }

    override fun isExpanded() = mExpandable
}
