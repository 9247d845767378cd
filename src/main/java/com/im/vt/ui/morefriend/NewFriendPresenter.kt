/*
 * Drives the new-friend screen by showing stored contact applications at once and then, when the
 * network is available, replacing them with the server list and pruning local rows the server no
 * longer returns. Opening the list also clears the friends-notice conversation's messages and
 * unread count and tells conversation observers. The other public methods send one request each
 * (agree, refuse, follow, contact limits, remark). Each shows a progress dialog before the request
 * and dismisses it in the result callback. The view can be null by the time a callback runs, so
 * callbacks reach it through safe calls.
 */
package com.im.vt.ui.morefriend

import android.annotation.SuppressLint
import com.common.util.CommonCallback
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.rxRealm.RealmObservable
import com.im.vt.model.ContactApplyModel
import com.im.vt.model.MessageModel
import com.im.vt.model.SessionModel
import com.im.vt.model.UserModel
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.im.vt.utils.ConvsersationUtil
import com.im.vt.utils.Reflect
import com.vt.common.proto.Contact
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewFriendPresenter : BasePresenter<NewFriendFragment>() {


    /**
     * Only the stored application list is read here; the lambda runs once for each emission of
     * that list.
     */
    fun queryNewFriends(identify: String, page: Int, size: Int, isRefresh: Boolean) {
        val localDataObservable = AbsModel.getInstance(ContactApplyModel::class.java)
                .contactApplyList
        // Registering the subscription with addDisposable lets the presenter dispose it, so later
        // emissions stop reaching a released view.
        addDisposable(localDataObservable.subscribe { contactApplyInfos ->
            view?.onNewFriends(isRefresh, contactApplyInfos)
            if (Utils.isNetWorkAvilable()) {
                // The local snapshot is passed on so the sync can work out which stored entries to
                // delete.
                getListByNet(contactApplyInfos)
            }
            resetFriendNotice()
        })
    }

    /**
     * 更新好友列表
     * @param localData
     */
    private fun getListByNet(localData: List<Contact.ContactApplyInfo>) {
        // Reconciles local storage with the server list. For example, local ids {1,2,3} and server
        // ids {2,3,4} delete [1], store all server entries and show the server list.
        AbsModel.getInstance(UserModel::class.java)
                .applyContactList(1L, object : BaseCallback<Contact.ContactApplyListRsp>() {
                    override fun onFaild(msg: String) {
                        super.onFaild(msg)
                    }

                    override fun onSucc(rsp: Contact.ContactApplyListRsp) {
                        // The set gives quick membership checks for the local pass and keeps the
                        // server's order.
                        val netData: MutableSet<Long?> = LinkedHashSet()
                        val deleteData: MutableList<Long> = ArrayList()
                        val list = rsp.listList
                        for (info in list) {
                            netData.add(info.contactApplyId)
                        }
                        for (info in localData) {
                            if (!netData.contains(info.contactApplyId)) {
                                deleteData.add(info.contactApplyId)
                            }
                        }
                        // The delete call is skipped when every local id is still on the server.
                        if (deleteData.isNotEmpty()) {
                            AbsModel.getInstance(ContactApplyModel::class.java).deleteContactApplyItems(deleteData)
                        }
                        AbsModel.getInstance(ContactApplyModel::class.java).addContactApplyItems(rsp.listList)
                        // The view gets the server list with the refresh flag set to true, so rows
                        // that were just pruned disappear from the screen.
                        view?.onNewFriends(true, rsp.listList)
                    }
                })
    }


    /**
     * 重置好友通知为0条
     */
    private fun resetFriendNotice() {
        val friendsNotice = ConvsersationUtil.getFriendsNotice()
        // Both model calls get the same `it` from the observable, so the message delete and the
        // unread reset use one handle.
        val observable: Observable<Boolean> = RealmObservable.createObservable<Boolean> {
            AbsModel.getInstance(MessageModel::class.java).deleteAllOrInMessage(it, friendsNotice, true)
            AbsModel.getInstance(SessionModel::class.java).resetUnreadCount(it, friendsNotice)
            true
        }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe {
            // Conversation observers are told that the friends-notice conversation changed so its
            // badge and preview refresh.
            VTUIHelper.getInstance().conversationObservable
                    .notifyConversationUpdate(friendsNotice)
        }
    }

    /**
     * 同意对方的好友申请
     * @param contactApplyId
     */
    fun agreeFriend(contactApplyId: Long, callback: () -> Unit) {
        apply(contactApplyId, Contact.ContactApplyOperateType.AGREE, callback)
    }

    /**
     * 拒绝对方的好友申请
     * @param contactApplyId
     */
    fun refuseFriend(contactApplyId: Long, callback: () -> Unit) {
        apply(contactApplyId, Contact.ContactApplyOperateType.REFUSE, callback)
    }

    /**
     * Shared by agree and refuse, which differ only in applyType. The callback runs only on
     * success, and on failure only the dialog is dismissed.
     */
    private fun apply(contactApplyId: Long, applyType: Contact.ContactApplyOperateType, callback: () -> Unit) {
        view.expansion.showProgressDialog("")
        AbsModel.getInstance(UserModel::class.java).agreeForContact(contactApplyId, applyType, object : BaseCallback<Contact.ContactApplyOperateRsp>() {
            override fun onFaild(msg: String) {
                super.onFaild(msg)
                if (view == null) return
                view?.expansion?.dismissProgressDialog()
            }

            override fun onSucc(result: Contact.ContactApplyOperateRsp) {
                // The callback runs before the dismiss and even when the view is already gone.
                callback()
                view?.expansion?.dismissProgressDialog()
                // Only an agree shows the toast and posts the "refresh_remote_friend" event so the
                // friend list reloads.
                if (applyType == Contact.ContactApplyOperateType.AGREE) {
                    Utils.toast(view?.getString(R.string.add_contact_ok))
                    //自己同意对方后，告知自己好友列表更新
                    EventBusUtil.post("refresh_remote_friend")
                }
            }
        })
    }

    /**
     * 点击关注
     */
    fun follow(info: Contact.ContactApplyInfo, isFollow: Boolean, callback: () -> Unit) {
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        ContactRepository.getInstance().follow(info.identifier, isFollow, object : CommonCallback<Boolean> {
            override fun onError(code: Int, desc: String?) {
                Utils.toast(view?.getString(R.string.modify_err))
                if (view == null) return
                view?.expansion?.dismissProgressDialog()
            }

            // The local record changes only after the server accepts the follow change. The dialog
            // stays open until that database write completes.
            override fun onSuccess(t: Boolean?) {
                //修改成功后，更新本地数据库的好友状态
                updateState(info) {
                    callback()
                if (view == null) return@updateState
                view?.expansion?.dismissProgressDialog()
                }
            }
        })
    }

    /**
     * 更新好友状态
     * @param info
     * @param callback
     */
    @SuppressLint("CheckResult")
    private fun updateState(info: Contact.ContactApplyInfo, callback: () -> Unit) {
        // Writes the private status_ field directly on the given message, so the caller's instance
        // sees the new value. The mapping is FOLLOWERS to 8, MUTUAL to 5, NOT_FOLLOWED to 7 and
        // CONTACT_APPLY_STATUS_FOLLOW to 6.
        val reflect = Reflect.on(info)
        when (info.status) {
            Contact.ContactApplyStatus.FOLLOWERS -> reflect.set("status_", 8)
            Contact.ContactApplyStatus.MUTUAL -> reflect.set("status_", 5)
            Contact.ContactApplyStatus.NOT_FOLLOWED -> reflect.set("status_", 7)
            Contact.ContactApplyStatus.CONTACT_APPLY_STATUS_FOLLOW -> reflect.set("status_", 6)
            else -> {}
        }
        // The callback runs when the update observable emits, after the modified info has been
        // written.
        AbsModel.getInstance(ContactApplyModel::class.java).updateContactApplyItem(info)
                .subscribe {
                    callback()
                }
    }

    /**
     * 更新添加至黑名单状态
     * @param isChange true:添加  false：移除
     */
    fun updateBlackList(identifier: String, isChange: Boolean, callback: () -> Unit) {
        // This and the next two wrappers differ only in the ContactLimit they pass. isChange true
        // adds the limit and false removes it.
        updateContactsLimit(Contact.ContactLimit.BLACKLIST, identifier, isChange, callback)
    }

    /**
     * 更新添加至禁止对方看我的状态
     * @param isChange true:添加  false：移除
     */
    fun updateDisallowTaWatch(identifier: String, isChange: Boolean, callback: () -> Unit) {
        updateContactsLimit(Contact.ContactLimit.NOT_HIM_SEE, identifier, isChange, callback)
    }

    /**
     * 更新跳过看他状态
     * @param isChange true:添加  false：移除
     */
    fun updateNotWatchTa(identifier: String, isChange: Boolean, callback: () -> Unit) {
        updateContactsLimit(Contact.ContactLimit.NOT_SEE_HIM, identifier, isChange, callback)
    }

    /**
     * 更新联系人的限制
     * @param limit 限制项
     * @param identifier 限制id
     * @param isAdd 添加还是删除
     */
    private fun updateContactsLimit(limit: Contact.ContactLimit, identifier: String, isAdd: Boolean, callback: () -> Unit) {
        // On success the callback runs before the dismiss. On error a toast is shown and the
        // callback is not called.
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        ContactRepository.getInstance().updateContactsLimit(limit, identifier, isAdd, object : CommonCallback<Boolean> {
            override fun onSuccess(isOk: Boolean?) {
                callback()
                if (view == null) return
                view?.expansion?.dismissProgressDialog()
            }

            override fun onError(code: Int, desc: String?) {
                Utils.toast(view?.getString(R.string.modify_err))
                if (view == null) return
                view?.expansion?.dismissProgressDialog()
            }
        })
    }

    /**
     * 更新备注
     */
    fun updateRemark(identifier: String, remark: String, callback: () -> Unit) {
        view.expansion.showProgressDialog(null)
        AbsModel.getInstance(UserModel::class.java)
                .setRemark(identifier, remark, object : BaseCallback<Contact.SetRemarkRsp>() {
                    override fun onFaild(msg: String) {
                        super.onFaild(msg)
                        if (view == null) return
                        view?.expansion?.dismissProgressDialog()
                    }

                    override fun onSucc(rsp: Contact.SetRemarkRsp) {
                        // Observers of the contact's remark are told the new value before the
                        // dialog closes and the caller's callback runs. A failure only dismisses
                        // the dialog.
                        VTUIHelper.getInstance().notifyContactRemarkChangeToObserver(identifier, remark)
                        view?.expansion?.dismissProgressDialog()
                        callback()
                    }
                })
    }
}
