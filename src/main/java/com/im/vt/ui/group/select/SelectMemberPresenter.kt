/*
 * Builds the list of people who can be added to a chat room, grouped into one section per other
 * room in the same space. queryNotInRoomMembers loads the space with its rooms and drops members
 * already in the target room. It keeps only rooms that pass isValidChatRoom and that the user owns
 * or manages, or any such room if the user manages the space. It caches the sections and hands
 * them to the callback. search filters that cached list by display name and passes the result to
 * the view's onSearch, so it only has data once a query has finished.
 */
package com.im.vt.ui.group.select

import android.text.TextUtils
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.model.SpaceModel
import com.im.vt.ui.select.MemberSection
import com.im.vt.utils.AppUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SelectMemberPresenter: BasePresenter<SelectMemberActivity>() {

    /**
     * Replaced with a new list on each query rather than cleared, and read by search; it stays
     * empty until the first query completes.
     */
    private var sections = mutableListOf<MemberSection>()
    fun queryNotInRoomMembers(spaceId: String, roomId: String, callback: (List<MemberSection>) -> Unit) {
        addDisposable(SpaceModel.getInstance().querySpaceAndAllRoom(spaceId, false).map {
            val rooms = it.rooms
            val mySpaceManager = it.isMySpaceManager()
            // The target room is removed from the list so its own members are never offered back
            // to it. A room the space does not list excludes no one.
            val index = rooms.indexOfFirst { index -> index.conversionId == roomId }
            val chatInfo = if (index >= 0) rooms.removeAt(index) else null
            val groupUserList = chatInfo?.groupUserList.orEmpty()
            // Holds the identifiers of the target room's members for lookup; it is empty when the
            // room is not found, so every member passes.
            val toSet = groupUserList.map { it.identifier }.toSet()
            if (rooms.size > 1) {
                // Sections come out newest room first, ordered by lastUpdateTimestamp.
                rooms.sortByDescending { chatInfo -> chatInfo.lastUpdateTimestamp }
            }
            sections = mutableListOf()
            for (chatInfo in rooms) {
                if (SpaceModel.getInstance().isValidChatRoom(chatInfo, true, mySpaceManager) &&
                    (chatInfo.isMyOwner || chatInfo.isMyManager || mySpaceManager)) {
                    val groupUserList1 = chatInfo.groupUserList
                    val sectionList = mutableListOf<MemberSection>()
                    for (groupMember in groupUserList1) {
                        // Members are not de-duplicated across rooms, so someone in two eligible
                        // rooms appears under both headers.
                        if (!toSet.contains(groupMember.identifier)) {
                            sectionList.add(MemberSection(groupMember))
                        }
                    }
                    // A room whose members are all already in the target room gets no header at
                    // all.
                    if (sectionList.isNotEmpty()) {
                        val section = MemberSection(true, chatInfo.name)
                        section.groupNum = sectionList.size
                        section.mSubItems.addAll(sectionList)
                        sections.add(section)
                    }
                }
            }
            sections
        }.subscribe {
            callback(it)
        })
    }
    
    private var searchDis: Disposable? = null
    
    fun search(content: String) {
        // Cancels the previous search so a slower earlier result cannot overwrite a newer one.
        searchDis?.dispose()
        if (TextUtils.isEmpty(content)) {
            // An empty query shows the full cached list at once, without a background pass.
            getView()?.onSearch(sections)
            return
        }
        searchDis = Observable.just(sections).map { contacts ->
            val result = mutableListOf<MemberSection>()
            for (contact in contacts) {
                val temp = mutableListOf<MemberSection>()
                for (item in contact.mSubItems) {
                    val groupMember = item.t
                    val name = AppUtil.getNickName(groupMember.remarkName, groupMember.nickName, groupMember.lastName)
                    // The match is a case-sensitive substring test on the name chosen by
                    // getNickName.
                    if (name.contains(content)) {
                        temp.add(item)
                    }
                }
                if (temp.isNotEmpty()) {
                    // The result is flat: each header is followed by its matches, which the header
                    // also holds as sub-items; for example, section A holding Ann and Bob with
                    // query "An" gives [header A with groupNum 1, Ann].
                    val section = MemberSection(true, contact.header)
                    section.mExpandable = true
                    section.groupNum = temp.size
                    section.mSubItems.addAll(temp)
                    result.add(section)
                    result.addAll(temp)
                }
            }
            result
        }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            getView()?.onSearch(it)
        }
    }
}
