/*
 * Keeps contacts in a local database and a memory cache, and syncs follow and permission changes
 * with the server. Reads check the cache first, then fall back to the database and fill the cache
 * from it. Writes go to the database and then the cache. Remote calls go through BlogModel or
 * UserModel. Their success handlers update the local record and post EventBus events so screens
 * can refresh. Background work is wrapped in RxJava Observables that subscribe on the io
 * scheduler.
 */
package com.im.vt.model.repository

import com.common.util.CommonCallback
import com.common.util.EmptyUtil
import com.common.util.UIHandler
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.model.AbsModel
import com.im.vt.db.VtUserCache
import com.im.vt.model.BlogModel
import com.im.vt.model.UserModel
import com.im.vt.model.cache.CacheFactory
import com.im.vt.model.dao.DBFactory
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.event.VlogFollowEvent
import com.im.vt.network.BaseCallback
import com.im.vt.utils.rx.OnSubscribe
import com.im.vt.utils.rx.subscriber.OnNoneSubscriber
import com.vt.common.proto.Circle.CircleUserInfo
import com.vt.common.proto.Circle.FollowRsp
import com.vt.common.proto.Contact.ContactLimit
import com.vt.common.proto.Contact.ContactListRsp
import com.vt.common.proto.Contact.SetContactLimitRsp
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The constructor is private, so the companion's instance is the only repository and every caller
 * shares the same cache and DAO access.
 */
class ContactRepository private constructor() {

    companion object {
        @JvmStatic
        val instance: ContactRepository = ContactRepository()

        /** Kotlin callers also write `ContactRepository.getInstance()`. */
        @JvmName("instanceOf")
        fun getInstance() = instance
    }

    /**
     * Nothing runs until the returned Observable is subscribed, and the work in onSubscribe then
     * runs on an io thread rather than the caller's thread.
     */
    private fun <T> getObservable(onSubscribe: OnSubscribe<T>): Observable<T> {
        return Observable
            .create(onSubscribe)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 更新联系人
     */
    private fun save(contact: ContactEntity) {
        // The database row is written before the cache entry, so the cache never holds an entity
        // that was not first handed to the DAO.
        contact.apply {
            DBFactory.getContactDao().insertOrUpdate(this)
            CacheFactory.getContactCache().save(this)
        }
    }

    private fun save(contacts: List<ContactEntity>) {
        contacts.apply {
            DBFactory.getContactDao().insertOrUpdate(contacts)
            CacheFactory.getContactCache().apply {
                // The apply receiver is the innermost scope, so this call binds to the cache's own
                // list save and not to this overload, which avoids recursion.
                save(contacts)
            }
        }
    }

    /**
     * Runs on whatever thread the network callback uses. It copies both follow flags from the
     * server, persists the contact and then broadcasts the new pair.
     */
    internal fun updateContact(contact: ContactEntity, info: CircleUserInfo) {
        contact.apply {
            isFollow = info.follow
            isFollowed = info.followed
            save(this)
            EventBus.getDefault().post(VlogFollowEvent(identifier, info.follow, info.followed))
        }
    }

    /**
     * Runs without waiting: it loads all rows on io and fills the cache only when the list is
     * non-empty, so an empty table leaves the cache untouched.
     */
    fun buildCache() {
        queryAll()
            .filter { EmptyUtil.isNotEmpty(it) }
            .doOnNext {
                CacheFactory.getContactCache().apply {
                    save(it)
                    LogUtil.i("构建联系人缓存完成")
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(OnNoneSubscriber())
    }

    /**
     * 关注 or 取消关注
     */
    fun follow(identifier: String, isFollow: Boolean, callback: CommonCallback<Boolean>?) {
        AbsModel.getInstance(BlogModel::class.java)
            .circleFollow(identifier, isFollow, object : BaseCallback<FollowRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    // Every failure reports error code 0, with the server message as the only
                    // detail.
                    callback?.onError(0, msg)

                    // On failure the event carries the opposite of the requested state with
                    // failed set, so listeners get the state from before the request. followed
                    // is always false here.
                    EventBus.getDefault().post(
                        VlogFollowEvent(
                            identifier = identifier,
                            follow = !isFollow,
                            followed = false,
                            failed = true
                        )
                    )
                }

                // There are three outcomes, and the callback gets true in all of them. A known
                // contact is updated and saved. An unknown user who is now mutual is created from
                // the server info and saved. Any other unknown user gets only an event.
                override fun onSucc(rsp: FollowRsp) {
                    val info: CircleUserInfo = rsp.circleUserInfo

                    instance.queryContactById(identifier)?.apply {
                        updateContact(this, info)
                        callback?.onSuccess(true)
                    } ?: run {
                        // For example, an unknown user with follow=true and followed=false falls
                        // to the else branch, so no contact row is created.
                        if (info.follow && info.followed) {
                            LogUtil.w("互关但无此联系人 --> identifier:${identifier}")
                            updateContact(ContactEntity.toContactEntityBy(info), info)
                            callback?.onSuccess(true)
                        } else {
                            EventBus.getDefault().post(
                                VlogFollowEvent(
                                    identifier = identifier,
                                    follow = info.follow,
                                    followed = info.followed
                                )
                            )
                            callback?.onSuccess(true)
                        }
                    }

                }

            })

    }

    /**
     * Only the cache entry is dropped, and the next queryContactById for this id reloads it from
     * the database.
     */
    fun invalidCache(userId: String) {
        CacheFactory.getContactCache().remove(userId)
    }

    fun queryAll(): Observable<List<ContactEntity>> {
        return getObservable(object : OnSubscribe<List<ContactEntity>>() {
            override fun get(): List<ContactEntity> {
                return DBFactory.getContactDao().queryAll()
            }
        })
    }

    /**
     * 查询联系人信息
     */
    fun queryContactById(userId: String): ContactEntity? {
        // On a cache miss the DAO row, if found, is cached for the next lookup. It returns null
        // when neither the cache nor the database has the id.
        return CacheFactory.getContactCache().getData(userId)
            ?: DBFactory.getContactDao().queryByUserId(userId)?.also {
                CacheFactory.getContactCache().save(it)
            }
    }

    /**
     * 获取联系人列表
     */
    fun queryContacts(): List<ContactEntity> {
        // An empty cache falls through to the database. If that is empty too, a fresh empty list
        // is returned without caching, so the next call queries the database again.
        var contacts = CacheFactory.getContactCache().data
        if (EmptyUtil.isNotEmpty(contacts)) {
            return contacts
        }
        contacts = DBFactory.getContactDao().queryAll()
        if (EmptyUtil.isNotEmpty(contacts)) {
            CacheFactory.getContactCache().save(contacts)
            return contacts
        }
        return ArrayList()
    }

    /**
     * 获取云端联系人
     */
    fun queryFriendsByRemote(callback: ((List<ContactEntity>) -> Unit)) {
        // This sync is incremental. The timestamp stored for the current account is sent, and the
        // server's lastUpdateTimestamp replaces it only after the received contacts are saved.
        val useId: String? = VtUserCache.getInstance().account
        val contactTime: Long = VtUserCache.getInstance().getContactTime(useId)


        AbsModel.getInstance(UserModel::class.java)
            .getContactList(contactTime, object : BaseCallback<ContactListRsp>() {
                override fun onSucc(rsp: ContactListRsp) {
                    LogUtil.i("queryFriendsByRemote --> size:${rsp.listList.size}")

                    val list: ArrayList<ContactEntity> = ArrayList<ContactEntity>()

                    rsp.listList.forEach {
                        list.add(
                            ContactEntity.toContactEntityBy(
                                it
                            )
                        )
                    }
                    // Each received entry overwrites or inserts its local row. Contacts missing
                    // from the response are left as they are.
                    save(list)
                    VtUserCache.getInstance().setContactTime(useId, rsp.lastUpdateTimestamp)
                    callback(list)
                }
            })

    }

    /**
     * 更新联系人
     */
    fun saveOrUpdate(contacts: List<ContactEntity>) {
        // Called on the main thread, the write is moved to an io thread and this returns at once.
        // On any other thread, it writes synchronously before returning.
        if (UIHandler.isMainThread()) {
            getObservable(object : OnSubscribe<List<ContactEntity>>() {
                override fun get(): List<ContactEntity> {
                    save(contacts)
                    return contacts
                }
            })
                .subscribe(OnNoneSubscriber())
        } else {
            save(contacts)
        }
    }

    /**
     * 黑名单
     */
    fun updateBlackList(
        identifier: String,
        isOk: Boolean,
        callback: CommonCallback<Boolean>?
    ) {
        // This is a shorthand for the BLACKLIST limit, like updateDisallowTaWatch and
        // updateNotWatchTa below for their own limits.
        updateContactsLimit(ContactLimit.BLACKLIST, identifier, isOk, callback)
    }

    /**
     * 设置联系人权限
     */
    fun updateContactsLimit(
        limit: ContactLimit,
        identifier: String,
        isOk: Boolean,
        callback: CommonCallback<Boolean>?
    ) {
        AbsModel.getInstance(UserModel::class.java).setContactsLimit(
            identifier, limit, isOk, object : BaseCallback<SetContactLimitRsp>() {
                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    callback?.onError(0, msg)
                }

                override fun onSucc(rsp: SetContactLimitRsp) {
                    // instance is this same singleton. When the contact is not stored locally,
                    // nothing is updated, but success is still reported.
                    instance.queryContactById(identifier)?.apply {
                        when (limit) {
                            ContactLimit.NOT_HIM_SEE -> {
                                // 不让他看
                                isNotHimSee = isOk
                                // The explicit qualifier makes this call bind to the repository's
                                // save instead of a member of the ContactEntity receiver.
                                this@ContactRepository.save(this)
                                EventBusUtil.post("update_notHimSee")
                            }
                            ContactLimit.NOT_SEE_HIM -> {
                                // 不看他
                                isNotSeeHim = isOk
                                this@ContactRepository.save(this)
                                EventBusUtil.post("update_notSeeHim")
                            }
                            ContactLimit.BLACKLIST -> {
                                // 黑名单
                                isBlack = isOk
                                this@ContactRepository.save(this)
                                // Unlike the other two events, this blacklist event carries the
                                // identifier and the new flag, so listeners can tell which contact
                                // changed.
                                EventBusUtil.post("update_blacklist", identifier, isOk)
                            }
                            else -> {

                            }
                        }
                    }

                    // Other ContactLimit values reach here after the empty else branch, so the
                    // server change succeeds but nothing is changed locally.
                    callback?.onSuccess(true)
                }
            }
        )
    }

    /**
     * 不让他看
     */
    fun updateDisallowTaWatch(
        identifier: String,
        isOk: Boolean,
        callback: CommonCallback<Boolean>?
    ) {
        updateContactsLimit(ContactLimit.NOT_HIM_SEE, identifier, isOk, callback)
    }

    /**
     * 不看他
     */
    fun updateNotWatchTa(
        identifier: String,
        isOk: Boolean,
        callback: CommonCallback<Boolean>?
    ) {
        updateContactsLimit(ContactLimit.NOT_SEE_HIM, identifier, isOk, callback)
    }

}
