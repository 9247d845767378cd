/*
 * Shows a friend list screen: it reads contacts from the local contact model and hands them to the
 * attached fragment, reloading them whenever contact observers or last-message changes fire.
 * Observers are registered when the view is created and unregistered on destroy. Contact limits,
 * follow state, deletion and remarks go through a repository or the user model; each shows a
 * progress dialog first and dismisses it in both its success and failure callbacks. A successful
 * deletion also removes local contact data, sets the moment cache friend status for that
 * identifier to false and broadcasts the removal.
 */
package com.im.vt.ui.friend

import android.text.TextUtils
import com.common.util.CommonCallback
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.ContactModel
import com.im.vt.model.MomentCacheModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.observe.ContactObserver
import com.im.vt.model.observe.ConversationObserver
import com.im.vt.model.repository.ContactRepository
import com.im.vt.network.BaseCallback
import com.im.vt.ui.chat.msg.IMMessage
import com.vt.common.proto.Contact

class FriendFragmentPresenter : BasePresenter<FriendFragment>() {

    /**
     * Any add, removal or update of a contact triggers a full reload through queryFriends rather
     * than changing the list in place.
     */
    var contactObserver: ContactObserver = object : ContactObserver {
        override fun onContactChange(contactEntity: ContactEntity?) {
            queryFriends()
        }

        override fun onContactRemove(identifer: String?) {
            queryFriends()
        }

        override fun onContactUpdate(identifer: String?) {
            queryFriends()
        }
    }

    /**
     * Only a last-message change reloads the list; removal, unread-count and plain update
     * callbacks do nothing here.
     */
    var conversationObserver: ConversationObserver = object : ConversationObserver {
        override fun onConversationRemove(conversationId: String) {

        }

        override fun onConversationUnreadCount(conversationId: String, unRead: Long) {

        }

        override fun onConversationUpdate(conversationId: String?) {

        }

        override fun onConversationUpdateForLastMessage(conversationId: String?, imMessage: IMMessage, unRead: Long) {
            queryFriends()
        }
    }

    override fun onCreateView(view: FriendFragment) {
        super.onCreateView(view)
        // Pairs with the unregistration in onDestroy; the observer instances held in the two
        // fields are passed to both calls.
        registerObserver(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        registerObserver(false)
    }

    private fun registerObserver(isRegister: Boolean) {
        VTUIHelper.getInstance().contactObservable.registerContactObserver(contactObserver, isRegister)
        VTUIHelper.getInstance().conversationObservable.registerConversationObserver(conversationObserver, isRegister)
    }

    fun queryFriends() {
        // The result arrives asynchronously, so view is null-checked in the callback in case the
        // fragment is gone by then.
        AbsModel.getInstance(ContactModel::class.java).contactInfo.subscribe({
            view?.onQueryFriends(it)
        })
    }

    fun queryFriendsByRemote() {
        // Once the remote query calls back, the list is read again through queryFriends.
        ContactRepository.getInstance().queryFriendsByRemote {
            queryFriends()
        }
    }

    /**
     * The three limit methods differ only in the ContactLimit value they pass; identifier, isOk
     * and callback are forwarded unchanged.
     */
    fun updateBlackList(identifier: String, isOk: Boolean, callback: () -> Unit) {
        updateContactsLimit(Contact.ContactLimit.BLACKLIST, identifier, isOk, callback)
    }

    fun updateNotWatchTa(identifier: String, isOk: Boolean, callback: () -> Unit) {
        updateContactsLimit(Contact.ContactLimit.NOT_SEE_HIM, identifier, isOk, callback)
    }

    fun updateDisallowTaWatch(identifier: String, isOk: Boolean, callback: () -> Unit) {
        updateContactsLimit(Contact.ContactLimit.NOT_HIM_SEE, identifier, isOk, callback)
    }

    private fun updateContactsLimit(limit: Contact.ContactLimit, identifier: String, isOk: Boolean, callback: () -> Unit) {
        // The caller's callback runs only on success; on error only a toast is shown, so the
        // caller gets no failure notice.
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        ContactRepository.getInstance().updateContactsLimit(limit, identifier, isOk, object : CommonCallback<Boolean> {
            override fun onError(code: Int, desc: String?) {
                Utils.toast(view?.getString(R.string.modify_err))
                view?.expansion?.dismissProgressDialog()
            }

            override fun onSuccess(t: Boolean?) {
                callback.invoke()
                view?.expansion?.dismissProgressDialog()
            }
        })
    }

    fun deleteFriend(identifier: String) {
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        AbsModel.getInstance(UserModel::class.java)
                .deleteContact(identifier, object : BaseCallback<Contact.ContactDeleteRsp>() {

                    override fun onFaild(msg: String) {
                        super.onFaild(msg)
                        view?.expansion?.dismissProgressDialog()
                        // The generic failure toast appears only when msg is empty; a non-empty
                        // msg produces no toast here.
                        if (TextUtils.isEmpty(msg))

                            Utils.toast(R.string.contact_delete_faild)
                    }

                    override fun onSucc(rsp: Contact.ContactDeleteRsp) {
                        // Local removal depends on the colleague flag in the server response: a
                        // colleague passes false for both boolean flags and 4, anyone else passes
                        // true and 2.
                        delContact(identifier, rsp.isColleague)
                        AbsModel.getInstance(MomentCacheModel::class.java).updateMomentsFriendStatusByIdentify(identifier, false)
                                .subscribe()
                        view?.expansion?.dismissProgressDialog()
                    }
                })
    }

    private fun delContact(identifier: String, isColleague: Boolean) {
        val observable = VTUIHelper.getInstance().delContactObservable(identifier,
                !isColleague, !isColleague, if (isColleague) 4 else 2)

        val disposable = observable.subscribe({
            VTUIHelper.getInstance().delContactNotify(it, identifier,
                    !isColleague, !isColleague)

            // Other screens learn of the deletion through the "delete_friend" event carrying the
            // identifier, which is posted only after the local removal emits a value.
            EventBusUtil.post("delete_friend", identifier)
            Utils.toast(R.string.contact_delete_success)
        }, { Utils.toast(R.string.contact_delete_faild) })
        addDisposable(disposable)
    }

    /**
     * 关注或者取关
     */
    fun follow(identifier: String, isFollow: Boolean, callback: (() -> Unit)? = null) {
        // callback is optional and runs only on success, before the dialog is dismissed.
        view.expansion.showProgressDialog(view.getString(R.string.modifying_info))
        ContactRepository.getInstance().follow(identifier, isFollow, object : CommonCallback<Boolean> {
            override fun onError(code: Int, desc: String?) {
                Utils.toast(view?.getString(R.string.modify_err))
                view?.expansion?.dismissProgressDialog()
            }

            override fun onSuccess(t: Boolean) {
                callback?.invoke()
                view?.expansion?.dismissProgressDialog()
            }
        })
    }

    /**
     * 修改备注
     */
    fun updateRemark(identifier: String, remark: String) {
        view.expansion.showProgressDialog(null)
        AbsModel.getInstance(UserModel::class.java).setRemark(identifier, remark, object : BaseCallback<Contact.SetRemarkRsp>() {
            override fun onFaild(msg: String) {
                super.onFaild(msg)
                view?.expansion?.dismissProgressDialog()
            }

            override fun onSucc(rsp: Contact.SetRemarkRsp) {
                // Observers are told of the new remark only after the server accepts it; on
                // failure nothing is notified and only the dialog is closed.
                VTUIHelper.getInstance().notifyContactRemarkChangeToObserver(identifier, remark)
                view?.expansion?.dismissProgressDialog()
            }
        })
    }

}
