/*
 * Presenter for InviteMemberActivity that asks the server for a space invite link, builds the list
 * of people the user can invite, filters that list by keyword and sends room-invite messages.
 * queryContacts caches its merged list in allContacts, and search only filters that cache, so a
 * search made before the query has emitted works on an empty list. Both network calls show a
 * progress dialog first and dismiss it in both their success and failure callbacks. searchDis
 * holds the running search, so each new keyword cancels the one before it.
 */
package com.im.vt.ui.space.join

import android.annotation.SuppressLint
import android.text.TextUtils
import com.common.util.GsonUtil
import com.common.util.SimpleCallback
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.ContactModel
import com.im.vt.model.QrCodeModel
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.entity.QRCodeData
import com.im.vt.model.helper.QRCodeHelper
import com.im.vt.model.helper.VTHelper
import com.im.vt.network.BaseCallback
import com.im.vt.ui.chat.attachment.SpaceAttachment
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ConvsersationUtil
import com.im.vt.utils.MD5Util
import com.vt.common.proto.QrCodeOuterClass
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InviteMemberPresenter : BasePresenter<InviteMemberActivity>() {

    /**
     * The latest search subscription. It is disposed at the start of every search call so that a
     * slower, older filter cannot overwrite a newer result.
     */
    private var searchDis: Disposable? = null
    /**
     * Null until queryContacts emits. Search treats null as an empty list when it filters, but
     * passes it to the view as it is when the keyword is empty.
     */
    private var allContacts: List<ContactEntity>? = null

    fun createInviteLink(spaceId: String, spaceName: String, spaceAvatar: String, ownerName: String, conversationId: String, roomName: String, inviterId: String) {
        view.expansion.showProgressDialog("")
        val data = QRCodeData()
        data.type = QRCodeHelper.TYPE_SPACE_INVITE

        val map = HashMap<String, String>()
        map[QRCodeHelper.QR_SPACE_ID] = spaceId
        map[QRCodeHelper.QR_SPACE_NAME] = spaceName
        map[QRCodeHelper.QR_SPACE_AVATAR] = spaceAvatar
        map[QRCodeHelper.QR_OWNER_NAME] = ownerName
        map[QRCodeHelper.QR_ROOM_NAME] = roomName
        map[QRCodeHelper.QR_CONVERSATIONID] = conversationId
        map[QRCodeHelper.QR_INVITERID] = inviterId
        data.parameters = map

        // The hash is the MD5 of the same encoded content that is sent in the next call, so both
        // describe one parameter set.
        val hash = MD5Util.getMD5String(QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(data))
        val content = QRCodeHelper.getInstance().getEncodeQRCodeContentWithoutUrl(data)
        AbsModel.getInstance(QrCodeModel::class.java).createQrCode(data.type.toInt(), content, hash, object : BaseCallback<QrCodeOuterClass.CreateQrCodeRsp>() {
            override fun onFaild(errMsg: String?) {
                view?.expansion?.dismissProgressDialog()
                super.onFaild(errMsg)
            }

            // An empty url dismisses the dialog and tells the view nothing, so no link appears.
            override fun onSucc(rsp: QrCodeOuterClass.CreateQrCodeRsp) {
                view?.expansion?.dismissProgressDialog()
                if (!TextUtils.isEmpty(rsp.url)) {
                    view?.onCreateInviteLink(conversationId, rsp.url)
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun queryContacts() {
        // Contacts are keyed by identifier first, and then single-chat partners are added. Because
        // of the containsKey check, a real contact always wins over a conversation with the same
        // receiver. Example: contacts A and B with chats to B and C give A, B and a minimal C
        // built from the chat's displayName and avatar. New-friend and space-join-request notice
        // conversations are skipped. mutableMapOf keeps insertion order, so contacts come before
        // the added partners.
        val observable = AbsModel.getInstance(ContactModel::class.java).contactWithBlackInfo
            .flatMap { contacts ->
                val contactMap = mutableMapOf<String, ContactEntity>()
                contacts.forEach {
                    contactMap[it.identifier] = it
                }
                AbsModel.getInstance(SessionModel::class.java)
                    .getSingleConversationList(true)
                    .map { conversationList ->
                        conversationList.forEach {
                            val eId = it.receiver
                            if (!TextUtils.isEmpty(eId) && !contactMap.containsKey(eId) && !ConvsersationUtil.isNewFriendsNotice(it.conversionId) && !ConvsersationUtil.isSpaceApplyJoinNotice(it.conversionId)) {
                                val contactEntity = ContactEntity()
                                contactEntity.identifier = eId
                                contactEntity.lastName = it.displayName
                                contactEntity.avatar = it.avatar
                                contactMap[eId] = contactEntity
                            }
                        }
                        contactMap.values.toList()
                    }
            }
        // The full merged list is cached before the view sees it, so later searches filter this
        // list.
        addDisposable(observable.subscribe {
            allContacts = it
            it?.let {
                view?.onContacts(it)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun search(keyword: String) {
        searchDis?.dispose()
        // An empty keyword skips filtering and restores the cached list.
        if (TextUtils.isEmpty(keyword)) {
            view?.onContacts(allContacts)
            return
        }

        val disposable = Observable.just(allContacts ?: emptyList())
            .map {
                ArrayList<ContactEntity>().apply {
                    it.forEach { contact ->
                        if (AppUtil.getNickName(contact.remark, contact.lastName).contains(keyword)) {
                            this.add(contact)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.newThread()) // 在子线程处理
            .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理
            .subscribe({ result : MutableList<ContactEntity>? ->
                view?.expansion?.dismissProgressDialog()
                view?.onContacts(result)
            })
        searchDis = disposable
        addDisposable(disposable)
    }

    /**
     * Serializes the attachment to JSON, wraps it as a room-invite message and sends it to the
     * contact. The callback gets false on error and true on success, each after the dialog is
     * dismissed.
     */
    fun sendInvite(attachment: SpaceAttachment, contact: ContactEntity, callback: (Boolean) -> Unit) {
        view.expansion
            .shouldDelay(0)
            .showProgressDialog("")
        val msg = MessageBuilder.createRoomInviteMessage(GsonUtil.toJson(attachment))
        VTHelper.getInstance().sendMessage(contact, msg, object : SimpleCallback<ChatInfo>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                view?.expansion?.dismissProgressDialog()
                callback(false)
                // Error 5001 shows the generic toast, 14001 shows no toast, and any other code
                // shows invite_err. The callback has already run in every case.
                when (errorCode) {
                    5001-> {
                        Utils.toast(R.string.base_err_other_no_msg)
                    }
                    14001 -> {
                    }
                    else -> Utils.toast(R.string.invite_err)
                }
            }

            override fun onSuccess(chatInfo: ChatInfo) {
                view?.expansion?.dismissProgressDialog()
                callback(true)
            }
        })
    }

}
