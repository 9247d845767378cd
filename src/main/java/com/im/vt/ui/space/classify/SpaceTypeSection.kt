/*
 * Entries for an expandable, sectioned list of space classifications: header entries sit at level
 * 0 and hold child entries in mSubItems, while entries wrapping a SpaceClassify sit at level 1,
 * with the expanded flag kept in mExpandable.
 */
package com.im.vt.ui.space.classify

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.SectionEntity
import java.util.ArrayList

/**
 * Desc        : 空间的分类
 */
class SpaceTypeSection : SectionEntity<SpaceClassify>, IExpandable<SpaceTypeSection> {

    constructor(data: SpaceClassify) : super(data)

    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    var groupNum: Int = 0

    var isSelected: Boolean = false

    var mExpandable: Boolean = false

    var isOptional: Boolean = true

    /**
     * These are the children returned by getSubItems, which the list shows under a header while it
     * is expanded.
     */
    var mSubItems: MutableList<SpaceTypeSection> = ArrayList()

    override fun getSubItems(): List<SpaceTypeSection> {
        return mSubItems
    }

    override fun getLevel(): Int {
        return if (isHeader) 0 else 1
    }

    override fun isExpanded(): Boolean {
        return mExpandable
    }

    override fun setExpanded(expanded: Boolean) {
        mExpandable = expanded
    }

}
