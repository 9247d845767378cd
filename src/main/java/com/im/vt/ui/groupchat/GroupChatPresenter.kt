/*
 * Loads the locally stored group chats, sorts them so the most recently updated come first, and
 * puts each one under one of three headers (created, managed, joined) chosen by the user's role in
 * it. The headers are created up front in a LinkedHashMap, so they keep that order and all three
 * reach the result even when they have no groups. The result is a flat list of header sections,
 * each holding its groups as sub-items, and it is passed to the callback. The subscription is
 * registered through addDisposable.
 */
package com.im.vt.ui.groupchat

import android.content.Context
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.model.GroupModel
import com.im.vt.model.entity.ChatInfo
import java.util.LinkedHashMap

class GroupChatPresenter : BasePresenter<GroupChatFragment>() {

    /**
     * Owner is checked before manager, so a group the user both owns and manages goes under the
     * created header. The returned text must equal a key built in queryAllGroups, or the lookup
     * gives null and the group is skipped.
     */
    private fun getHeader(context: Context, info: ChatInfo): String {
        if (info.isMyOwner()) return context.getString(R.string.my_create_group)
        if (info.isMyManager()) return context.getString(R.string.my_manage_group)
        return context.getString(R.string.my_join_group)
    }

    fun queryAllGroups(callback: (List<GroupSection>) -> Unit) {
        AbsModel.getInstance(GroupModel::class.java)
            .getGroupInfoListLocal()
            .map {
                // 按更新时间排序
                if (it.size > 1) {
                    // Because this sort runs before bucketing, each header's groups stay in
                    // descending lastUpdateTimestamp order.
                    it.sortByDescending { item -> item.lastUpdateTimestamp }
                }
                val context = App.getContext()
                // Insertion order fixes the header order as created, managed, joined.
                val rMap = LinkedHashMap<String, MutableList<GroupSection>>()

                // 我创建的群
                val ownerHeader = context.getString(R.string.my_create_group)
                rMap[ownerHeader] = mutableListOf(GroupSection(true, ownerHeader))

                // 我管理的群
                val manageHeader = context.getString(R.string.my_manage_group)
                rMap[manageHeader] = mutableListOf(GroupSection(true, manageHeader))

                // 我加入的群
                val inHeader = context.getString(R.string.my_join_group)
                rMap[inHeader] = mutableListOf(GroupSection(true, inHeader))

                for (item in it) {
                    // Only groups without a space id that the user is still in
                    if (item.spaceId.isNullOrBlank() && item.isInGroup()) {
                        rMap[getHeader(context, item)]?.add(GroupSection(item))
                    }
                }

                val templist = arrayListOf<GroupSection>()
                for (list in rMap.values) {
                    // The header is at index 0, so it is not counted; for example, [header, A, B]
                    // gives 2.
                    val groupNum = list.size - 1
                    list.first().also {
                        it.groupNum = groupNum
                        templist.add(it)
                        if (groupNum > 0) {
                            // Headers with no groups get no sub-items but still appear, with
                            // groupNum 0.
                            it.mSubItems.addAll(list.subList(1, list.size))
                        }
                    }
                }

                templist
            }
            .subscribe{ callback(it) }
            .also { addDisposable(it) }

    }
}
