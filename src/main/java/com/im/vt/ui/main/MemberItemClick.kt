/*
 * On a view click, reads the adapter item at the position captured at construction as a group
 * member and shows that member's personal dialog.
 */
package com.im.vt.ui.main

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.im.vt.model.entity.GroupMember

class MemberItemClick(private val adapter: BaseQuickAdapter<*, *>, private val position: Int, private val fragment: MainFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val member = adapter.getItem(position) as GroupMember
        fragment.showPersonalDialog(member)
    }
}
