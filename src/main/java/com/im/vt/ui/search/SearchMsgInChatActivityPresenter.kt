/*
 * Searches one conversation's text and reply messages for a keyword and turns each hit into a
 * SearchMsgInfo row for the search screen. search() cancels any query still running and answers
 * blank input at once with an empty list. Otherwise it runs getSycMessages on a new thread with a
 * Realm handed in by RealmObservable, and delivers the list on the main thread through
 * view.onSearch. Each row carries the text, the keyword, the sender's avatar and title, and the
 * message sequence. A failed query also reaches the view, as an empty list.
 */
package com.im.vt.ui.search

import android.text.TextUtils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.db.MessageRealm
import com.im.vt.db.VtUserCache
import com.im.vt.db.rxRealm.RealmObservable
import com.im.vt.model.MessageModel
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.TextMessage
import com.im.vt.ui.chat.msg.MsgDirect
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.utils.AppUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Case
import io.realm.Realm

class SearchMsgInChatActivityPresenter : BasePresenter<SearchMsgInChatActivity>() {
    /**
     * Holds the running search so that the next call to search() can cancel it before starting its
     * own.
     */
    var disposable: Disposable? = null

    private fun getSycMessages(realm: Realm, conversionId: String, keySearch: String): List<SearchMsgInfo> {
        val isCanNotAnonymous = AbsModel.getInstance(SessionModel::class.java)
            .isCanNotAnonymous(realm, conversionId)

        // Realm's like() treats * as any run of characters, so the pattern matches stored JSON
        // whose originText field contains the keyword, with matching case, and whose content ends
        // in "}. For "hi" it matches a content of {"originText":"oh hi there"}.
        val keyword = "*\"originText\":\"*$keySearch*\"}"

        val findResult =
            realm.where(MessageRealm::class.java).equalTo("conversionId", conversionId)
                .beginGroup()
                .equalTo("msgType", MsgType.text.value)
                .or()
                .equalTo("msgType", MsgType.reply.value)
                .endGroup()
                .and()
                .like("content", keyword, Case.SENSITIVE)
                .findAll()
        val list = mutableListOf<SearchMsgInfo>()
        if (findResult != null && findResult.size > 0) {
            // copyFromRealm makes unmanaged copies, so the rows can still be read after this
            // worker's Realm is gone.
            realm.copyFromRealm(findResult).forEach {
                val model = AbsModel.getInstance(MessageModel::class.java)
                val message = model.realmToMessage(it)
                val fromJson = AppUtil.fromJson(it.content, TextMessage::class.java)
                val info = SearchMsgInfo()
                info.info = fromJson.originText
                info.keyWord = keySearch
                // For outgoing messages the avatar and name come from the logged-in user in
                // VtUserCache rather than from the message.
                if (message.msgDirect == MsgDirect.Out) //我自己
                {
                    info.avatar = VtUserCache.getInstance().vtUser.avatar
                    info.title = VtUserCache.getInstance().vtUser.lastName
                } else {
                    info.avatar = message.avatar
                    // The shown name for others is chosen by AppUtil from the remark, group and
                    // plain names, using the conversation's isCanNotAnonymous flag read once
                    // before the loop.
                    info.title = AppUtil.getChatMessageNickName(
                        message.remarkName,
                        message.groupNickName,
                        message.name,
                        isCanNotAnonymous
                    )
                }
                info.sequenc = message.sequence
                list.add(info)
            }
        }
        return list
    }

    fun search(conversionId: String, searchWord: String) {
        // Disposing stops a slower earlier query from delivering results after this newer one has
        // started.
        if (disposable?.isDisposed == false){
            disposable?.dispose()
        }
        // Input that is empty or made only of characters up to the space character skips the
        // database and returns an empty list on the calling thread.
        if (TextUtils.isEmpty(searchWord) || TextUtils.isEmpty(searchWord.trim { it <= ' ' })) {
            view?.onSearch(searchWord, emptyList())
            return
        }
        val observable: Observable<List<SearchMsgInfo>> =
            RealmObservable.createObservable { realm ->
                getSycMessages(realm, conversionId, searchWord)
            }
        disposable = observable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                view?.onSearch(searchWord, it)
            }, {
                // An error is shown the same way as no matches, so the view gets exactly one
                // callback for each searched word.
                view?.onSearch(searchWord, emptyList())
            })
    }


}
