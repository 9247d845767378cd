/*
 * Shows a group's members as a list and lets the user hand group ownership to one of them.
 * onCreateView reads the full member list and the already-selected members from the launching
 * intent, then fills the adapter. It also passes the adapter a list of positions that are selected
 * and cannot be checked. search rebuilds that list against a name filter, so positions always
 * index the list currently shown. changeGroupOwner calls the server first, saves the new owner
 * locally once that succeeds, and only then updates the screen.
 */
package com.im.vt.ui.group

import android.graphics.Color
import android.text.TextUtils
import com.common.component.easyrecycleview.decoration.DividerDecoration
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.list.NavigationListActivityPresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.manager.SessionManager
import com.im.vt.model.ChatModel
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.GroupMember
import com.im.vt.ui.NavigatorUtil
import com.im.vt.utils.AppUtil
import com.im.vt.network.BaseCallback
import com.vt.common.proto.Conversation

class GroupMemberListPresenter :
    NavigationListActivityPresenter<GroupMemberListActivity, GroupMember>() {

    var groupMembers: List<GroupMember>? = null
    var selected: List<GroupMember>? = null

    /**
     * Maps each selected member to the index of the first entry in groupMembers with the same
     * identifier. Members not found are skipped, and a null list on either side gives an empty
     * result. Example: members with ids [a,b,c] and selected [c,a] give [2,0].
     */
    private fun getSelectedList(selected: List<GroupMember>?): List<Int> {
        val result = ArrayList<Int>()
        if (selected != null && groupMembers != null) {
            for (member in selected) {
                for (i in groupMembers!!.indices) {
                    if (groupMembers!![i].identifier == member.identifier) {
                        result.add(i)
                        break
                    }
                }
            }
        }
        return result
    }

    override fun onCreateView(view: GroupMemberListActivity) {
        super.onCreateView(view)
        // Both extras come back null when the intent lacks them, and the rest of the class treats
        // null as "nothing to show".
        groupMembers = view.intent.getSerializableExtra("allGroupMembers") as List<GroupMember>?
        selected = view.intent.getSerializableExtra("selected") as List<GroupMember>?

        val groupNoticeDecoration =
            DividerDecoration(Color.parseColor("#992C2D2C"), Utils.dip2px(1f), Utils.dip2px(16f), 0)
        view.listView.addItemDecoration(groupNoticeDecoration)

        // Positions are taken from groupMembers in its own order, which matches the order addAll
        // then puts into the adapter.
        val selectedList = getSelectedList(selected)
        adapter.setSelectedPositionForUnableChecked(selectedList)
        adapter.addAll(groupMembers)
        view.updateSelectTips(selected)
        view.setSelectOwner()
        adapter.setOnItemClickListener(view)
    }

    fun search(content: String?) {
        if (groupMembers == null)
            return
        // Null or empty text restores the full list and its original selected positions.
        if (TextUtils.isEmpty(content)) {
            adapter.clear()
            adapter.setSelectedPositionForUnableChecked(getSelectedList(selected))
            adapter.addAll(groupMembers)
            return
        }
        val result = ArrayList<GroupMember>()
        val selectedPositions = ArrayList<Int>()
        for (member in groupMembers!!) {
            val name = AppUtil.getNickName(member.remarkName, member.lastName)
            // The match is a plain substring test on the display name, so it is case-sensitive.
            if (name.contains(content!!)) {
                if (selected?.any { it.identifier == member.identifier } == true)
                    // result.size before the add is the member's position in the filtered list.
                    // Example: if the second match is selected, it is recorded as 1.
                    selectedPositions.add(result.size)
                result.add(member)
            }
        }
        adapter.clear()
        adapter.setSelectedPositionForUnableChecked(selectedPositions)
        adapter.addAll(result)
    }

    fun changeGroupOwner(conversionId: String, groupMember: GroupMember) {
        AbsModel.getInstance(ChatModel::class.java)
            .changeGroupOwner(conversionId, groupMember.identifier, object : BaseCallback<Conversation.ChangeGroupOwnerRsp>() {
                override fun onSucc(rsp: Conversation.ChangeGroupOwnerRsp) {
                    // Toast, result, refresh event and navigation run only after the local owner
                    // is saved, so listeners of "refresh_room" read the updated session.
                    AbsModel.getInstance(SessionModel::class.java).saveGroupOwner(conversionId,groupMember.identifier).subscribe {
                        Utils.toast(R.string.setting_ok)
                        view?.setForResult(groupMember)
                        //  刷新
                        EventBusUtil.post("refresh_room", SessionManager.getSession(conversionId))
                        view?.let { NavigatorUtil.toMain(it) }
                    }

                }
            })
    }
}
