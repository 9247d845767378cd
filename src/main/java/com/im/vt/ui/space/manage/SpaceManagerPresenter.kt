/*
 * Builds the list of managers of a space by loading the space with its rooms and resolving each
 * manager id into a GroupMember. Each id is looked up first among room members, then through
 * getSynContactInfo, then through getRemoteContacts, and each stage handles only the ids the
 * earlier stages left unresolved. callback1 receives the raw space data before the list is built.
 * callback2 receives the finished list on the main thread.
 */
package com.im.vt.ui.space.manage

import com.common.util.GsonUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.google.gson.reflect.TypeToken
import com.im.vt.db.VtUserCache
import com.im.vt.model.ContactModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.entity.GroupMember
import com.im.vt.model.entity.SpaceData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 功能: 空间管理员Presenter
 * ================================================
 */
class SpaceManagerPresenter : BasePresenter<SpaceManagerActivity>() {

    fun querySpaceManagers(spaceId: String, callback1: (SpaceData) -> Unit, callback2: (List<GroupMember>) -> Unit) {
        addDisposable(SpaceModel.instance.querySpaceAndAllRoom(spaceId)
            .map {
                // Runs before the switch to the io scheduler, so callback1 is invoked on whatever
                // thread querySpaceAndAllRoom emits on.
                callback1.invoke(it)
                it
            }
            .observeOn(Schedulers.io())
            .map {
                val contacts = ArrayList<GroupMember>()
                // Because managers is parsed into a set, duplicate ids collapse into one entry,
                // and each id is removed once it is matched.
                val nids: MutableSet<String> = GsonUtil.toBean<MutableSet<String>>(it.managers, object : TypeToken<MutableSet<String>>() {}.type)
                for (room in it.rooms) {
                    // Stops scanning rooms as soon as every manager id has been found.
                    if (nids.isEmpty()) break
                    for (member in room.groupUserList) {
                        if (nids.contains(member.identifier)) {
                            contacts.add(member)
                            nids.remove(member.identifier)
                        }
                    }
                }
                // Only ids that no room contained reach this lookup, and ids resolved here are
                // removed before the remote query.
                if (nids.isNotEmpty()) {
                    val arr = AbsModel.getInstance(ContactModel::class.java).getSynContactInfo(nids.toTypedArray())
                    contacts.addAll(arr.map { entity ->
                        nids.remove(entity.identifier)
                        ContactEntity.toGroupMember(entity)
                    })
                }
                if (nids.isNotEmpty()) {
                    val arr = AbsModel.getInstance(ContactModel::class.java).getRemoteContacts(nids).results
                    contacts.addAll(arr.map { entity ->
                        nids.remove(entity.identifier)
                        ContactEntity.toGroupMember(entity)
                    })
                }
                // Only the owner gets action cells. With 0 managers, only add is appended, giving
                // size 1; with 1 manager, add makes size 2, so delete follows; with 5 managers,
                // only delete is appended.
                if (it.ownerId == VtUserCache.getInstance().identifier) {
                    if (contacts.size < 5) contacts.add(GroupMember().apply { identifier = "add" })
                    if (contacts.size > 1) contacts.add(GroupMember().apply { identifier = "delete" })
                }
                return@map contacts
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                callback2.invoke(list)
            })
    }
}
