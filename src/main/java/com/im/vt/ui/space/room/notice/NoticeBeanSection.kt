/*
 * Wraps a Circle.Blog as a sectioned-list entry: either a header row with a title string, or a
 * content row.
 */
package com.im.vt.ui.space.room.notice

import com.chad.library.adapter.base.entity.SectionEntity
import com.vt.common.proto.Circle

class NoticeBeanSection : SectionEntity<Circle.Blog> {

    // 构造函数为顶部时的样式
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    // 构造函数为内容列表时，我们只需把列表内容类当做参数
    constructor(messageBean: Circle.Blog) : super(messageBean)
}
