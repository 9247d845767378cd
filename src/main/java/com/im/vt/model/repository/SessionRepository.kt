/*
 * Keeps recent chat sessions both in a database reached through DBFactory and in an in-memory
 * cache from CacheFactory, and keeps the two in step. The private save and delete helpers write
 * the database first and the cache second. Single-session and list reads check the cache first,
 * then fall back to the database and fill the cache from it. Public writes called on the main
 * thread are pushed onto the IO scheduler through getObservable, while calls from other threads
 * run in place. Remote refresh goes through ChatModel, hands the response to SessionModel and
 * reports the resulting list through an optional callback.
 */
package com.im.vt.model.repository

import android.annotation.SuppressLint
import com.common.util.CommonCallback
import com.common.util.EmptyUtil
import com.common.util.UIHandler
import com.common.util.log.LogUtil
import com.framework.mvp.model.AbsModel
import com.im.vt.db.ConversationRealm
import com.im.vt.model.ChatModel
import com.im.vt.model.SessionModel
import com.im.vt.model.cache.CacheFactory
import com.im.vt.model.dao.DBFactory
import com.im.vt.model.dao.session.SessionMapper
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.im.vt.utils.rx.OnSubscribe
import com.im.vt.utils.rx.subscriber.OnNoneSubscriber
import com.vt.common.proto.ConversationCommonData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

/**
 * The private constructor leaves the companion's instance as the one shared repository.
 */
class SessionRepository private constructor() {

    companion object {
        @JvmStatic
        val instance: SessionRepository  = SessionRepository()
    }

    /**
     * Runs on whatever thread calls it; the public wrappers decide whether to move it to IO.
     */
    private fun delete(sessionId: String) {
        DBFactory.getSessionDao().deleteSessionById(sessionId)
        CacheFactory.getSessionCache().remove(sessionId)
    }

    /**
     * Nothing runs until subscription; subscribeOn makes the OnSubscribe body run on the IO
     * scheduler.
     */
    private fun <T> getObservable(onSubscribe: OnSubscribe<T>): Observable<T> {
        return Observable.create(onSubscribe).subscribeOn(Schedulers.io())
    }

    /**
     * The lists are mapped to database rows for the insert-or-update, while the cache gets the
     * ChatInfo list unchanged.
     */
    private fun save(recentSessions: List<ChatInfo>) {
        DBFactory.getSessionDao()
                .insertOrUpdate(SessionMapper.convertConversationDB(recentSessions))
        CacheFactory.getSessionCache().save(recentSessions)
    }

    /**
     * Loads every stored session from the database and copies it into the cache without waiting
     * for the result, so the cache may be empty until the IO work finishes.
     */
    fun buildCache() {
        val observable = queryAllSessions()
        observable.doOnNext { recentSessions ->
            CacheFactory.getSessionCache().save(recentSessions)
            LogUtil.i("构建最近会话缓存完成")
        }
            .subscribeOn(Schedulers.io())
            .subscribe(OnNoneSubscriber())
    }

    /**
     * Database work is kept off the UI thread; the returned true is discarded by OnNoneSubscriber.
     */
    fun deleteSession(recentSessions: List<ChatInfo>) {
        if (UIHandler.isMainThread()) {
            getObservable(object : OnSubscribe<Boolean?>() {
                override fun get(): Boolean {
                    delete(recentSessions)
                    return true
                }
            }).subscribe(OnNoneSubscriber())
        } else {
            delete(recentSessions)
        }
    }

    fun deleteSessionById(sessionId: String) {
        if (UIHandler.isMainThread()) {
            getObservable(object : OnSubscribe<String>() {
                override fun get(): String {
                    delete(sessionId)
                    return sessionId
                }
            })
                .subscribe(OnNoneSubscriber())
        } else {
            delete(sessionId)
        }
    }

    /**
     * A cold observable: each subscription reads the database again, and the result is not written
     * to the cache.
     */
    fun queryAllSessions(): Observable<List<ChatInfo>> {
        return getObservable(object : OnSubscribe<List<ChatInfo>>() {
            override fun get(): List<ChatInfo> {
                return SessionMapper.convertConversation(DBFactory.getSessionDao()
                        .queryAll())
            }
        })
    }

    /**
     * Asks only for conversations changed since the stored timestamp, stores them through
     * initConversation, then uses flatMap to emit the full list from getConversationList. Failures
     * reach callback.onError with code 0, and a null exception message becomes an empty string.
     */
    fun queryConversationsByRemote(callback: CommonCallback<List<ChatInfo>>?) {
        //获取上次更新的时间戳
        val lastUpdateTimestamp = AbsModel.getInstance(SessionModel::class.java).getConversationLastUpdateTimestamp()
        AbsModel.getInstance(ChatModel::class.java)
            .conversationList(lastUpdateTimestamp, object : BaseCallback<ConversationCommonData.ListRsp>() {
                @SuppressLint("CheckResult")
                override fun onSucc(rsp: ConversationCommonData.ListRsp) {
                    AbsModel.getInstance(SessionModel::class.java)
                        .initConversation(rsp, false)
                        .flatMap {
                            AbsModel.getInstance(SessionModel::class.java).getConversationList(true)
                        }
                        .subscribe({ chatInfoList ->
                            if (callback != null) {
                                callback.onSuccess(chatInfoList)
                            }
                        }, { e -> callback?.onError(0, e.message ?: "") })
                }

                override fun onFaild(msg: String) {
                    if (callback != null) {
                        callback.onError(0, msg)
                    }
                }
            })
    }

    /**
     * Synchronous. For example, a cache miss with a database row converts it, caches it and
     * returns it, so the next call is served from the cache; null means neither store has the id.
     */
    fun querySessionById(sessionId: String): ChatInfo? {
        var session: ChatInfo? = CacheFactory.getSessionCache().getSession(sessionId)
        if (session != null) {
            return session
        }
        val conversation: ConversationRealm? = DBFactory.getSessionDao().querySessionById(sessionId)
        if (conversation != null) {
            session = SessionMapper.convert(conversation)
            CacheFactory.getSessionCache().save(session)
            return session
        }
        return null
    }

    /**
     * An empty cache always triggers a database read; if the database is empty too, a new empty
     * list is returned and the cache stays empty.
     */
    fun querySessions(): List<ChatInfo> {
        var recentSessions = CacheFactory.getSessionCache().getAllSession()
        if (EmptyUtil.isNotEmpty(recentSessions)) {
            return recentSessions
        }
        val sessions =
            DBFactory.getSessionDao().queryAll()
        if (EmptyUtil.isNotEmpty(sessions)) {
            recentSessions = SessionMapper.convertConversation(sessions)
            CacheFactory.getSessionCache().save(recentSessions)
            return recentSessions
        }
        return ArrayList()
    }

    /**
     * Wraps the single session so it follows the list path and its thread handling.
     */
    fun saveOrUpdate(recentSession: ChatInfo) {
        saveOrUpdate(listOf(recentSession))
    }

    fun saveOrUpdate(recentSessions: List<ChatInfo>) {
        if (UIHandler.isMainThread()) {
            getObservable(object : OnSubscribe<List<ChatInfo>?>() {
                override fun get(): List<ChatInfo> {
                    save(recentSessions)
                    return recentSessions
                }
            }).subscribe(OnNoneSubscriber())
        } else {
            save(recentSessions)
        }
    }

    /**
     * Cache entries are removed one at a time by conversionId after the batch database delete.
     */
    private fun delete(recentSessions: List<ChatInfo>) {
        DBFactory.getSessionDao()
            .delete(SessionMapper.convertConversationDB(recentSessions))
        for (recentSession in recentSessions) {
            CacheFactory.getSessionCache()
                .remove(recentSession.conversionId)
        }
    }
}
