/*
 * Wraps either a GroupMember or a header title as one entry of an expandable sectioned list.
 * Headers can hold member entries in mSubItems, and every entry carries the selection, optional
 * and count flags that the adapter reads.
 */
package com.im.vt.ui.select

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.SectionEntity
import com.im.vt.model.entity.GroupMember

class MemberSection : SectionEntity<GroupMember>, IExpandable<MemberSection> {
    var mExpandable: Boolean = false
    var groupNum: Int = 0
    var isSelected: Boolean = false
    var isOptional: Boolean = true
    var mSubItems: MutableList<MemberSection> = arrayListOf()

    constructor(member: GroupMember) : super(member)
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    /**
     * Headers are level 0 and members are level 1.
     */
    override fun getLevel() = if (!isHeader) 1 else 0
    override fun getSubItems() = mSubItems
    override fun isExpanded() = mExpandable
    override fun setExpanded(expanded: Boolean) {
        mExpandable = expanded
    }
}
