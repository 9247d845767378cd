/*
 * Keeps the local Realm records of spaces and their rooms in step with the server, and gives them
 * to the UI as copies or ChatInfo objects. Local reads and writes run in the lambda of
 * RealmObservable.createObservable, which is handed a Realm. Most public methods then subscribe on
 * the io scheduler and deliver on the Android main thread. Server calls build protobuf requests
 * stamped with getHeader() and send them through IMClient.sendTask, either with a BaseCallback or,
 * in suspend functions, through getCallback, which resumes the coroutine with a NetResult. Delete,
 * quit, top and manager changes ask the server first and change local data only after it succeeds,
 * chaining the two steps with flatMap.
 */
package com.im.vt.model

import android.net.Uri
import android.text.TextUtils
import androidx.core.util.Pair
import com.common.util.CommonCallback
import com.common.util.GsonUtil
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.db.ConversationRealm
import com.im.vt.db.DbManager
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.SpaceMediaLink
import com.im.vt.db.VtUserCache
import com.im.vt.db.rxRealm.RealmObservable
import com.im.vt.manager.SessionManager
import com.im.vt.model.api.NetResult
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.QRCodeData
import com.im.vt.model.entity.SpaceData
import com.im.vt.model.helper.QRCodeHelper
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.network.BaseCallback
import com.im.vt.network.IMClient
import com.im.vt.ui.chat.attachment.SpaceAttachment
import com.im.vt.ui.space.classify.SpaceClassify
import com.im.vt.utils.Base64
import com.im.vt.utils.ConvsersationUtil
import com.garmedor.multiLanguage.LocalManageUtil
import com.vt.common.proto.Common
import com.vt.common.proto.Conversation
import com.vt.common.proto.ConversationCommonData
import com.vt.common.proto.GroupConversation
import com.vt.common.proto.QrCodeOuterClass
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.Locale

class SpaceModel : AbsModel() {
    companion object {
        /**
         * Hands the lookup to AbsModel.getInstance with this class, so every caller gets whatever
         * instance that registry returns for SpaceModel.
         */
        fun getInstance(): SpaceModel {
            return AbsModel.getInstance(SpaceModel::class.java)
        }

        /** The same instance, for callers that read it as a property. */
        val instance: SpaceModel
            @JvmName("instance") get() = getInstance()
    }

    /**
     * 请求头
     */
    private fun getHeader(): Common.Header.Builder {
        // The header is filled only when the user cache exists and has a non-empty identifier.
        // Otherwise the empty builder is returned and requests go out with a blank header.
        val builder = Common.Header.newBuilder()
        val instance = VtUserCache.getInstance()
        if (instance != null && !TextUtils.isEmpty(instance.identifier)) {
            builder.setIdentifier(instance.identifier)
            builder.setVersion("1.0.9")
            builder.setPlatform("Android")
            // Only the language part of the chosen locale is sent, for example "zh" for
            // Locale.CHINA.
            builder.setLanguage(LocalManageUtil.getSetLanguageLocale(App.getContext()).language)
            builder.setDeviceId(instance.deviceId.toLong())
        }
        // The builder is returned unbuilt, and each request's setHeader accepts it as it is.
        return builder
    }

    /**
     * 将请求结果包装为NetResult并恢复协程
     */
    private inline fun <reified T> getCallback(continuation: Continuation<NetResult<T>>): BaseCallback<T> {
        // Bridges BaseCallback to a suspended coroutine. A response becomes NetResult.success, and
        // a code failure becomes NetResult.failed carrying only the code, so the message is not
        // passed on. Because the function is inline with a reified T, each call site gets a
        // callback typed to its own response class.
        return object : BaseCallback<T>() {
            override fun onSucc(rsp: T) {
                val netResult = NetResult.success(rsp)
                continuation.resume(netResult)
            }

            override fun onCodeFailed(code: Int, msg: String?) {
                // BaseCallback's own handling of code failures runs first, and the coroutine is
                // resumed after it.
                super.onCodeFailed(code, msg)

                val result = NetResult.failed<T>(code)
                continuation.resume(result)
            }
        }
    }

    /**
     * 根据当前语言获取区域
     */
    fun getLanguageType(): GroupConversation.RegionEnum {
        // The match uses Locale equality, so only exactly zh_CN maps to CN and zh_TW to TCN. Plain
        // "zh", zh_HK and every other locale fall through to the EN region.
        return when (LocalManageUtil.getSetLanguageLocale(App.getContext())) {
            Locale.CHINA -> GroupConversation.RegionEnum.REGION_ENUM_CN
            Locale.TAIWAN -> GroupConversation.RegionEnum.REGION_ENUM_TCN
            else -> GroupConversation.RegionEnum.REGION_ENUM_EN
        }
    }

    /**
     * 查询已加入空间下的所有聊天房间
     */
    fun getSpaceAndRoomList(): Observable<List<ChatInfo>> {
        // The Realm query runs on an io thread, and the list is delivered on the main thread.
        return RealmObservable.createObservable { realm ->
            getSpaceAndRoomListRealm(realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only joined spaces are included, and only rooms of type 1 or 5 that are not deleted. Each
     * entry takes its space's name and avatar, and the list is ordered by time (the last message time), newest
     * first.
     */
    private fun getSpaceAndRoomListRealm(realm: Realm): List<ChatInfo> {
        // Only spaces flagged belong are walked. Each one triggers its own room query, so the cost
        // grows with the number of joined spaces.
        val result = realm.where(SpaceInfoRealm::class.java).equalTo("belong", true).findAll()
        val roomList = mutableListOf<ChatInfo>()
        result?.forEach { spaceInfoRealm ->
            realm.where<ConversationRealm>(ConversationRealm::class.java)
                .equalTo("spaceId", spaceInfoRealm.id)
                .beginGroup()
                .equalTo("roomType", 1)
                .or()
                .equalTo("roomType", 5)
                .endGroup()
                .notEqualTo("statusValue", SessionModel.SESSION_STATUS_DELETE)
                .findAll()?.forEach { room ->
                    val chatInfo = ChatInfo.toChatInfo(realm, room, true);
                    // The space's name and avatar are written over the entry, so the row shows the
                    // space rather than the room.
                    chatInfo.spaceName = spaceInfoRealm.spaceName
                    chatInfo.avatar = spaceInfoRealm.avatar
                    roomList.add(chatInfo)
                }
        }

        // sortByDescending is stable. Rooms with equal time keep the order in which spaces and
        // rooms were read.
        if (roomList.size > 1) {
            roomList.sortByDescending { it.time }
        }
        return roomList
    }

    /**
     * 查询VT所有未读消息
     */
    fun getSpaceUnRead(): Observable<Long> {
        // Emits one total unread count for all joined spaces, computed off the main thread.
        return RealmObservable.createObservable { realm ->
            getSpaceUnReadRealm(realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getSpaceUnReadRealm(realm: Realm): Long {
        // Sums unreadCount over every room of a joined space whose status is normal. For example,
        // rooms with 3, 0 and 5 unread plus a deleted-status room with 2 give 8.
        val result = realm.where(SpaceInfoRealm::class.java).equalTo("belong", true).findAll()
        val spaceIds = mutableListOf<String>()
        result?.forEach { spaceInfoRealm ->
            spaceIds.add(spaceInfoRealm.id)
        }
        val conversations = realm.where<ConversationRealm>(ConversationRealm::class.java)
            .`in`("spaceId", spaceIds.toTypedArray())
            .and()
            .equalTo("statusValue", SessionModel.SESSION_STATUS_NORMAL)
            .findAll()
        var unread = 0L
        conversations.forEach {
            // Accumulated as Long so that large per-room counts are summed without Int overflow.
            unread += it.unreadCount
        }
        return unread
    }

    fun getSpace(spaceId: String): Observable<Boolean> {
        return RealmObservable.createObservable { realm ->
            getSpaceBelong(spaceId, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A space with no local record is reported as not joined.
     */
    private fun getSpaceBelong(spaceId: String, realm: Realm): Boolean {
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        return spaceRealm?.isBelong ?: false
    }

    /**
     * Resolves which room to open when a space is entered, off the main thread.
     */
    fun getDefaultRoom(spaceId: String): Observable<ChatInfo> {
        return RealmObservable.createObservable { realm ->
            getDefaultRoomRealm(spaceId, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Picks the remembered room when it still passes isValidChatRoom. Otherwise it picks the first
     * passing room of type 1 or 5 in ascending sortNumber. When none passes, toChatInfo is called
     * with null. Membership and manager flags come from the space record, and a missing space
     * counts as not joined and not manager.
     */
    private fun getDefaultRoomRealm(spaceId: String, realm: Realm): ChatInfo {
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        val isBelong = spaceRealm?.isBelong ?: false
        val isSpaceManager = spaceRealm?.isMyManager ?: false

        // 空间未选中房间历史时
        var roomRealm: ConversationRealm? = null

        // 空间中有选中房间历史时
        if (!(spaceRealm?.selectRoomId).isNullOrEmpty()) {
            // The remembered room is looked up by conversionId alone, without a spaceId filter.
            roomRealm = realm.where(ConversationRealm::class.java)
                .equalTo("conversionId", spaceRealm?.selectRoomId)
                .findFirst()
        }

        // 如果已选房间无效时，重置状态
        if (roomRealm != null && !isValidChatRoom(realm, roomRealm, isBelong, isSpaceManager)) {
            // A stored choice can go stale when the user leaves the room or the room loses its
            // members. Dropping it here sends the code to the fallback search below.
            roomRealm = null
        }

        // 直接在默认没有选中房间历史时使用或在历史选中已失效
        if (roomRealm == null) {
            // 遍历所有聊天房间，获取第一条有效的聊天房间
            val roomRealmList = realm.where(ConversationRealm::class.java)
                .equalTo("spaceId", spaceId)
                .beginGroup()
                .equalTo("roomType", 1)
                .or()
                .equalTo("roomType", 5)
                .endGroup()
                .sort("sortNumber", Sort.ASCENDING)
                .findAll()
            // firstOrNull keeps sortNumber order. With rooms sorted 0, 1, 2 where only 1 and 2 are
            // valid, room 1 is chosen.
            roomRealm = roomRealmList?.firstOrNull { conversationRealm ->
                isValidChatRoom(realm, conversationRealm, isBelong, isSpaceManager)
            }
        }

        return ChatInfo.toChatInfo(realm, roomRealm, false)
    }

    /**
     * 聊天房间存在的前提条件
     */
    private fun isValidChatRoom(realm: Realm, roomRealm: ConversationRealm, isBelong: Boolean, isSpaceManager: Boolean): Boolean {
        // Converts to ChatInfo first so that Realm rooms and ready ChatInfo objects are judged by
        // the same rule.
        val chatInfo = ChatInfo.toChatInfo(realm, roomRealm, false)
        return isValidChatRoom(chatInfo, isBelong, isSpaceManager)
    }

    /**
     * 聊天房间存在的前提条件
     */
    fun isValidChatRoom(chatInfo: ChatInfo, isBelong: Boolean, isSpaceManager: Boolean): Boolean {
        // A room exists only when it has a non-blank conversionId and a roomType other than 0.
        val exist = !chatInfo.conversionId.isNullOrBlank() && chatInfo.roomType != 0;
        val isChat = ConvsersationUtil.isChatConversation(chatInfo.roomType)
        val hasUser = !chatInfo.groupUserList.isNullOrEmpty()

        // 存在数据 && 群聊 && 有群成员；已加入空间时还需为空间管理者或群成员
        return exist && isChat && hasUser && (!isBelong || isSpaceManager || chatInfo.isInGroup)
    }

    /**
     * 房间列表中可展示的房间
     */
    private fun isMyValidRoom(chatInfo: ChatInfo, isSpaceManager: Boolean): Boolean {
        // Decides which rooms appear in a space's room list, unlike isValidChatRoom, which decides
        // which room can be opened by default.
        val exist = !chatInfo.conversionId.isNullOrBlank() && chatInfo.roomType != 0
        val isChat = ConvsersationUtil.isChatConversation(chatInfo.roomType)
        val hasUser = !chatInfo.groupUserList.isNullOrEmpty()

        // && binds tighter than ||, so there are two cases. A chat room needs members and either
        // manager rights or group membership. A non-chat room needs only to exist and either
        // manager rights or isVisibility false. For example, a non-chat room with isVisibility
        // true is hidden from a non-manager.
        return exist && isChat && hasUser && (isSpaceManager || chatInfo.isInGroup) ||
                exist && !isChat && (isSpaceManager || !chatInfo.isVisibility)
    }

    /**
     * 获取房间或空间本地数据
     */
    fun querySpaceAndRoom(spaceId: String, conversationId: String): Observable<Pair<SpaceInfoRealm?, ChatInfo>> {
        return RealmObservable.createObservable { realm ->
            querySpaceAndRoomRealm(spaceId, conversationId, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The room must match both spaceId and conversationId. The space is copied out of Realm so it
     * stays readable after the Realm is gone, and it is null when no record exists.
     */
    private fun querySpaceAndRoomRealm(spaceId: String, conversationId: String, realm: Realm): Pair<SpaceInfoRealm?, ChatInfo> {
        val spaceInfoRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        val conversationRealm = realm.where(ConversationRealm::class.java)
            .equalTo("spaceId", spaceId)
            .equalTo("conversionId", conversationId)
            .findFirst()
        var spaceInfo: SpaceInfoRealm? = null
        if (null != spaceInfoRealm) {
            spaceInfo = realm.copyFromRealm(spaceInfoRealm)
        }

        return Pair(
            spaceInfo,
            ChatInfo.toChatInfo(realm, conversationRealm, false)
        )
    }

    /**
     * 获取空间下指定房间本地数据
     */
    fun getRoomOfSpace(spaceId: String, conversationId: String): Observable<ChatInfo> {
        // Both ids must match. A conversation stored under another space yields toChatInfo with
        // null.
        return RealmObservable.createObservable { realm ->
            ChatInfo.toChatInfo(
                realm,
                realm.where(ConversationRealm::class.java)
                    .equalTo("spaceId", spaceId)
                    .equalTo("conversionId", conversationId)
                    .findFirst(),
                false
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取空间本地数据
     */
    fun querySpace(spaceId: String): Observable<SpaceInfoRealm> {
        return RealmObservable.createObservable { realm ->
            querySpaceRealm(spaceId, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * When the space is missing, a new empty SpaceInfoRealm is emitted instead of null. Callers
     * must check its fields, not null, to tell that no space was found.
     */
    private fun querySpaceRealm(spaceId: String, realm: Realm): SpaceInfoRealm {
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        spaceRealm?.let {
            return realm.copyFromRealm(it)
        }
        return SpaceInfoRealm()
    }

    /**
     * 获取空间及其房间本地数据
     */
    fun querySpaceAndAllRoom(spaceId: String): Observable<SpaceData> {
        // Room validity is checked by default, so rooms this user may not see are left out.
        return querySpaceAndAllRoom(spaceId, true)
    }

    /**
     * Runs the two local queries in sequence. The space is read first, then its rooms, and both
     * are merged into one SpaceData.
     */
    fun querySpaceAndAllRoom(spaceId: String, toVerifyValid: Boolean): Observable<SpaceData> {
        return querySpace(spaceId).flatMap { spaceInfo ->
            getRoomList(spaceId, toVerifyValid).map { chats -> SpaceData.convert(spaceInfo, chats) }
        }
    }

    /**
     * 获取指定空间下的聊天房间列表
     */
    fun getRoomList(spaceId: String): Observable<List<ChatInfo>> {
        return getRoomList(spaceId, true)
    }

    /**
     * With toVerifyValid false every room except type 3 is returned. With true the list is
     * filtered through isMyValidRoom.
     */
    fun getRoomList(spaceId: String, toVerifyValid: Boolean): Observable<List<ChatInfo>> {
        return RealmObservable.createObservable { realm ->
            getRoomListRealm(spaceId, toVerifyValid, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Rooms of type 3 are always excluded, and the rest are ordered by ascending sortNumber. A
     * missing space counts as not manager, so only rooms the user belongs to, or visible non-chat
     * rooms, pass the check.
     */
    private fun getRoomListRealm(spaceId: String, toVerifyValid: Boolean, realm: Realm): List<ChatInfo> {
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        val result = realm.where(ConversationRealm::class.java)
            .equalTo("spaceId", spaceId)
            .and()
            .notEqualTo("roomType", 3)
            .sort("sortNumber", Sort.ASCENDING)
            .findAll()
        val chatInfoList = ArrayList<ChatInfo>()
        // 是否是空间管理者
        val isSpaceManager = if (null != spaceRealm) spaceRealm.isMyManager else false;
        result?.forEach { room ->
            val isClickable = true
            // Every entry is built with the clickable flag set to true.
            val chatInfo = ChatInfo.toChatInfo(realm, room, isClickable);
            // 需要校验时只保留有效房间
            if (!toVerifyValid || isMyValidRoom(chatInfo, isSpaceManager)) {
                chatInfoList.add(chatInfo);
            }
        }

        return chatInfoList
    }

    /**
     * 查询VT所有空间本地数据
     */
    fun getSpaceList(): Observable<List<SpaceInfoRealm>> {
        // Emits detached copies of the joined spaces, each with its unread count filled in.
        return RealmObservable.createObservable { realm ->
            getSpaceList(realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 空间排序规则：1.置顶降序 2.排序时间降序
     */
    private fun getSpaceList(realm: Realm): List<SpaceInfoRealm> {
        val result = realm.where(SpaceInfoRealm::class.java).equalTo("belong", true)
            .findAll()

        // For example, spaces A (top, sortTime 5), B (not top, sortTime 9) and C (top, sortTime 7)
        // come out as C, A, B.
        val newRealmList = result.sort("isTop", Sort.DESCENDING, "sortTime", Sort.DESCENDING)

        // 过滤无聊天房间的空间
        val realmSpaceList = mutableListOf<SpaceInfoRealm>()
        newRealmList?.forEach { spaceInfoRealm ->
            val roomRealmList = realm.where<ConversationRealm>(ConversationRealm::class.java)
                .equalTo("spaceId", spaceInfoRealm.id)
                .findAll()
            // A joined space with no local room at all is left out of the list.
            if (roomRealmList.isNotEmpty()) {
                realmSpaceList.add(spaceInfoRealm)
            }
        }

        // 灌入空间未读消息
        realmSpaceList.forEach { spaceInfoRealm ->
            val unreadCount = realm.where<ConversationRealm>(ConversationRealm::class.java)
                .equalTo("spaceId", spaceInfoRealm.id)
                .and()
                .equalTo("statusValue", SessionModel.SESSION_STATUS_NORMAL)
                .and()
                .findAll().sum("unreadCount").toLong()
            // The count is set on each kept space before the copy, so the copies carry it.
            spaceInfoRealm.setUnReadCount(unreadCount)
        }

        // Copies detach the objects from the Realm, so the list can be used on the main thread
        // after the Realm closes.
        return realm.copyFromRealm(realmSpaceList)
    }

    /**
     * 查询指定空间本地数据
     */
    fun getSpaceData(spaceId: String): SpaceData? {
        // Runs on the calling thread, not through an Observable. It returns null when no space has
        // this id.
        var spaceData: SpaceData? = null;
        val realm = DbManager.getInstance().realm
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        spaceRealm?.let {
            // The record is converted before close, because a managed Realm object cannot be read
            // after its Realm is closed.
            spaceData = SpaceData.convert(it)
        }
        realm.close()

        return spaceData
    }

    /**
     * 查询VT我的空间本地数据
     */
    fun queryMyOwnerSpaces(): Observable<List<SpaceInfoRealm>> {
        return RealmObservable.createObservable { realm ->
            queryMyOwnerSpacesRealm(realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun queryMyOwnerSpacesRealm(realm: Realm): List<SpaceInfoRealm> {
        // Matches by ownerId only, so owned spaces are returned whether or not belong is set.
        val myUserId = VtUserCache.getInstance().identifier
        // Sorted like getSpaceList: top spaces first, then newest sortTime.
        val result = realm.where(SpaceInfoRealm::class.java).equalTo("ownerId", myUserId)
            .sort("isTop", Sort.DESCENDING, "sortTime", Sort.DESCENDING)
            .findAll()
        return realm.copyFromRealm(result)
    }

    /**
     * 加入或更新空间
     * @param list 加入的空间列表
     */
    fun addOrUpdateSpace(list: List<ConversationCommonData.SpaceInfo>): Observable<List<SpaceInfoRealm>> {
        // Converts server SpaceInfo messages and stores them. The converted objects are emitted,
        // not re-read records.
        return RealmObservable.createObservable { realm ->
            addSynOrUpdateByRspList(realm, list)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * All entries are converted first and then written in one insertOrUpdate. If conversion or the
     * write throws, the stack trace is printed and the entries gathered so far are still returned.
     */
    private fun addSynOrUpdateByRspList(realm: Realm, spaceInfoList: List<ConversationCommonData.SpaceInfo>): List<SpaceInfoRealm> {
        val spaceInfoRealmList = mutableListOf<SpaceInfoRealm>()
        try {
            spaceInfoList.forEach { spaceInfo ->
                val spaceRealm = convertSpaceInfoRealm(spaceInfo)
                spaceInfoRealmList.add(spaceRealm)
            }
            realm.insertOrUpdate(spaceInfoRealmList)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return spaceInfoRealmList
    }

    /**
     * 远端空间数据转为本地空间数据
     */
    fun convertSpaceInfoRealm(info: ConversationCommonData.SpaceInfo): SpaceInfoRealm {
        // Builds a fresh record, so selectRoomId and the unread count keep their defaults. A later
        // insertOrUpdate writes those defaults over stored values unless the caller copies them
        // back.
        val spaceRealm = SpaceInfoRealm()
        spaceRealm.setId(info.id)
        spaceRealm.setSpaceName(info.spaceName)
        spaceRealm.setAvatar(info.avatar)
        // ownerId and identifier both take info.identifier.
        spaceRealm.setOwnerId(info.identifier)
        spaceRealm.setIdentifier(info.identifier)
        spaceRealm.setOwnerName(info.ownerName)
        // The manager list and the social media links are kept as JSON strings in the record.
        spaceRealm.setManagers(GsonUtil.toJson(info.managersList))
        spaceRealm.setSpaceType(info.spaceTypeValue)
        spaceRealm.setTotalMember(info.totalMember)
        spaceRealm.setTop(info.top)
        spaceRealm.setBelong(info.belong)
        val currentTimeMillis = System.currentTimeMillis()
        spaceRealm.setCreateTime(currentTimeMillis)
        // A sortTime of 0 or below is replaced by the current time, so a space without a server
        // sort time sorts as newest.
        spaceRealm.setSortTime(if (info.sortTime > 0L) info.sortTime else currentTimeMillis)
        spaceRealm.setDefaultRoomId(info.defaultRoomId)
        spaceRealm.setBanner(info.banner)
        spaceRealm.setIntro(info.intro)
        // The server classification is serialized with SpaceClassify.toJson, while the SpaceData
        // path below uses GsonUtil.
        spaceRealm.setSpaceClassify(SpaceClassify.toJson(info.spaceClassification))
        spaceRealm.setMediaLinks(GsonUtil.toJson(info.socialMediaLinksList))
        return spaceRealm
    }

    /**
     * 将SpaceData写入本地空间数据
     */
    private fun convertSpaceInfoRealm(spaceRealm: SpaceInfoRealm, data: SpaceData): SpaceInfoRealm {
        // Fills the given record in place from SpaceData. createTime, sortTime, top and
        // selectRoomId are left untouched, so an existing record keeps its own values.
        spaceRealm.setId(data.id)
        spaceRealm.setSpaceName(data.spaceName)
        spaceRealm.setAvatar(data.avatar)
        spaceRealm.setOwnerId(data.identifier)
        spaceRealm.setIdentifier(data.identifier)
        spaceRealm.setOwnerName(data.ownerName)
        spaceRealm.setSpaceType(data.spaceType)
        spaceRealm.setManagers(data.managers)
        // A space written from SpaceData is always marked as joined.
        spaceRealm.setBelong(true)
        spaceRealm.setTotalMember(data.totalMember)
        spaceRealm.setDefaultRoomId(data.defaultRoomId)
        spaceRealm.setBanner(data.banner)
        spaceRealm.setIntro(data.intro)
        spaceRealm.setSpaceClassify(GsonUtil.toJson(data.spaceClassify))
        // An empty or null link list is stored as null rather than as an empty JSON array.
        if (data.mediaLinks.isNullOrEmpty()) {
            spaceRealm.setMediaLinks(null)
        } else {
            spaceRealm.setMediaLinks(GsonUtil.toJson(data.mediaLinks))
        }
        return spaceRealm
    }

    fun saveSpace(info: SpaceInfoRealm): Observable<Boolean> {
        // insertOrUpdate writes the whole object over any stored record with the same primary key.
        // Fields left unset on info therefore overwrite the stored values.
        return RealmObservable.createObservable { realm ->
            realm.insertOrUpdate(info)
            return@createObservable true
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveSpace(infos: List<SpaceInfoRealm>): Observable<Boolean> {
        // Writes all records in one call and always emits true.
        return RealmObservable.createObservable { realm ->
            realm.insertOrUpdate(infos)
            return@createObservable true
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 添加或更新空间
     */
    fun addOrUpdateSpace(data: SpaceData): Observable<SpaceInfoRealm> {
        // Emits the detached record that was written, not a re-query.
        return RealmObservable.createObservable { realm ->
            addOrUpdateSpaceRealm(data, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun addOrUpdateSpaceRealm(data: SpaceData, realm: Realm): SpaceInfoRealm {
        // An existing record is copied out of Realm so it can be changed outside a managed context
        // while keeping the fields that convertSpaceInfoRealm does not set. A missing record
        // starts from a new, empty object.
        var spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", data.id).findFirst()
        var newSpaceRealm: SpaceInfoRealm
        if (spaceRealm == null) {
            spaceRealm = SpaceInfoRealm()
            newSpaceRealm = spaceRealm
        } else {
            newSpaceRealm = realm.copyFromRealm(spaceRealm)
        }
        newSpaceRealm = convertSpaceInfoRealm(newSpaceRealm, data)
        realm.insertOrUpdate(newSpaceRealm)

        return newSpaceRealm
    }

    /**
     * 更新空间加入状态
     */
    fun updateSpaceBelong(spaceId: String): Observable<Boolean> {
        return RealmObservable.createObservable { realm ->
            updateSpaceBelongRealm(spaceId, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sets belong on the managed record directly. It returns true even when the space does not
     * exist.
     */
    private fun updateSpaceBelongRealm(spaceId: String, realm: Realm): Boolean {
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        spaceRealm?.let {
            it.isBelong = true
        }
        return true
    }

    /**
     * 更新所选房间
     */
    fun changeSelectRoom(spaceId: String, roomId: String): Observable<SpaceInfoRealm?> {
        // No schedulers are applied here, so the work runs on whatever thread subscribes.
        return RealmObservable.createObservable { realm ->
            changeSelectRoomRealm(spaceId, roomId, realm)
        }
    }

    /**
     * Stores the room as the space's remembered choice, which getDefaultRoomRealm later reads. It
     * returns a detached copy, or null when the space is missing.
     */
    private fun changeSelectRoomRealm(spaceId: String, roomId: String, realm: Realm): SpaceInfoRealm? {
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        spaceRealm?.let {
            it.selectRoomId = roomId
            return realm.copyFromRealm(it)
        }
        return null
    }

    /**
     * 更新空间管理员挂载数据
     */
    fun changeLocalSpaceManagers(spaceId: String, managers: List<String>, isAdd: Boolean): Observable<Boolean> {
        // Also runs without its own schedulers.
        return RealmObservable.createObservable { realm ->
            changeLocalSpaceManagersRealm(spaceId, isAdd, managers, realm)
        }
    }

    /**
     * Adds or removes the given ids in the list read from managerSet, then serializes the result
     * back into the managers JSON field. A missing space is skipped and true is still returned.
     */
    private fun changeLocalSpaceManagersRealm(spaceId: String, isAdd: Boolean, managers: List<String>, realm: Realm): Boolean {
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        spaceRealm?.let {
            val managerList = it.managerSet
            if (isAdd) {
                managerList.addAll(managers)
            } else {
                managerList.removeAll(managers)
            }
            it.managers = GsonUtil.toJson(managerList)
            realm.insertOrUpdate(it)
        }
        return true
    }

    /**
     * 更新空间管理员：先请求远端，成功后更新本地
     */
    fun updateSpaceManagers(spaceId: String, managers: List<String>, isAdd: Boolean, callback: CommonCallback<Boolean>) {
        // The local manager list changes only after the server accepts the change. The callback
        // gets the local result, or the error code and message from the server.
        updateRemoteSpaceManagers(spaceId, managers, isAdd, object : BaseCallback<GroupConversation.ModifySpaceManagerRsp>() {
            override fun onSucc(rsp: GroupConversation.ModifySpaceManagerRsp) {
                val dis = changeLocalSpaceManagers(spaceId, managers, isAdd).subscribe {
                    callback.onSuccess(it)
                }
            }

            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                callback.onError(code, msg)
            }
        })
    }

    private fun updateRemoteSpaceManagers(
        spaceId: String,
        managers: List<String>,
        isAdd: Boolean,
        callback: BaseCallback<GroupConversation.ModifySpaceManagerRsp>
    ) {
        val modifySpaceManagerReq = GroupConversation.ModifySpaceManagerReq.newBuilder()
        modifySpaceManagerReq.setHeader(getHeader())
        modifySpaceManagerReq.setSpaceId(spaceId)
        modifySpaceManagerReq.addAllIdentifiers(managers)
        modifySpaceManagerReq.setModifyType(isAdd)
        // modifyType carries isAdd: true asks to add these managers and false to remove them.
        IMClient.sendTask("/groupChat/modifySpaceManager", null, modifySpaceManagerReq, callback)
    }

    /**
     * 设置空间是否置顶：先请求远端，成功后更新本地
     */
    fun updateSpaceTop(spaceId: String, isTop: Boolean): Observable<Boolean> {
        // The server result becomes true or false. Only true goes on to the local update, and
        // false is emitted straight away without touching Realm.
        return Observable.create<Boolean> { emitter ->
            setRemoteSpaceTop(spaceId, isTop, object : BaseCallback<GroupConversation.SetSpaceTopRsp>() {
                override fun onSucc(rsp: GroupConversation.SetSpaceTopRsp) {
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                // A failure reported through onFaild still completes the stream, with false.
                override fun onFaild(msg: String) {
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            })
        }.flatMap { if (it) setLocalSpaceTop(spaceId, isTop) else Observable.just(false) }
    }

    private fun setRemoteSpaceTop(spaceId: String, isTop: Boolean, callback: BaseCallback<GroupConversation.SetSpaceTopRsp>) {
        val setSpaceTopReq = GroupConversation.SetSpaceTopReq.newBuilder()
        setSpaceTopReq.setHeader(getHeader())
        setSpaceTopReq.setSpaceId(spaceId)
        setSpaceTopReq.setIsTop(isTop)
        IMClient.sendTask("/groupChat/setSpaceTop", null, setSpaceTopReq, callback)
    }

    /**
     * 设置空间是否置顶
     */
    private fun setLocalSpaceTop(spaceId: String, isTop: Boolean): Observable<Boolean> {
        return RealmObservable.createObservable { realm ->
            setLocalSpaceTopRealm(spaceId, isTop, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Changes only the local flag. It returns true even when no such space exists.
     */
    private fun setLocalSpaceTopRealm(spaceId: String, isTop: Boolean, realm: Realm): Boolean {
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        spaceRealm?.let {
            it.isTop = isTop
        }
        return true
    }

    /**
     * 设置空间加入状态
     */
    fun setLocalSpaceBelong(spaceIds: List<String>, isBelong: Boolean): Observable<Boolean> {
        // Sets belong for every listed id in one pass.
        return RealmObservable.createObservable { realm ->
            setLocalSpaceBelongRealm(spaceIds, isBelong, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun setLocalSpaceBelongRealm(spaceIds: List<String>, isBelong: Boolean, realm: Realm): Boolean {
        // Ids with no local record are ignored, and an empty id list changes nothing.
        val spaceRealmList = realm.where(SpaceInfoRealm::class.java).`in`("id", spaceIds.toTypedArray()).findAll()
        if (spaceRealmList.isNotEmpty()) {
            // setBoolean updates the field on every matched record at once.
            spaceRealmList.setBoolean("belong", isBelong)
        }
        return true
    }

    /**
     * 删除未加入的空间（排除指定空间）
     */
    fun deleteInvalidSpaces(excludeSpaceId: String?): Observable<Boolean> {
        // Removes every unjoined space except excludeSpaceId in one Realm pass, then cleans up
        // each removed space in turn.
        return RealmObservable.createObservable { realm ->
            deleteInvalidSpacesRealm(excludeSpaceId, realm)
        }.flatMap {
            // deleteInvalidSpacesRealm has already removed the space records, so each
            // deleteLocalSpace finds no space row and only clears that space's rooms and posts the
            // delete event. When no space was deleted the iterable is empty, and true is emitted.
            Observable.fromIterable(it).flatMap {
                // lastOrError takes the single result of each cleanup. The flatMap may interleave
                // them, but only the final value is kept.
                deleteLocalSpace(it).lastOrError().toObservable()
            }.last(true).toObservable()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the ids of the removed spaces so the caller can clean up their rooms.
     */
    private fun deleteInvalidSpacesRealm(excludeSpaceId: String?, realm: Realm): List<String> {
        // 查询未加入且不是指定空间的空间
        val deleteSpaceList = realm.where(SpaceInfoRealm::class.java)
            .equalTo("belong", false)
            .notEqualTo("id", excludeSpaceId).findAll()
        // 提取删除的空间id
        val spaceIds = mutableListOf<String>()
        // The ids are read before deleteAllFromRealm, because the records can no longer be read
        // once they are deleted.
        deleteSpaceList?.forEach { spaceIds.add(it.id) }
        // 删除空间
        deleteSpaceList?.deleteAllFromRealm()
        // 返回被删除的空间id
        return spaceIds
    }

    /**
     * 删除空间：先请求远端删除，成功后删除本地数据
     */
    fun deleteSpace(spaceId: String): Observable<Boolean> {
        // Deletes on the server first. Local data is removed only when the server reports success,
        // and a failure emits false.
        return Observable.create(ObservableOnSubscribe<Boolean> {
            /**
             * 请求删除空间
             */
            deleteRemoteSpace(spaceId, object : BaseCallback<GroupConversation.DeleteSpaceRsp>() {
                override fun onSucc(rsp: GroupConversation.DeleteSpaceRsp) {
                    it.onNext(true)
                    it.onComplete()
                }

                override fun onFaild(msg: String) {
                    it.onNext(false)
                    it.onComplete()
                }
            })
        }).flatMap { if (it) deleteLocalSpace(spaceId) else Observable.just(false) }
    }

    private fun deleteRemoteSpace(spaceId: String, callback: BaseCallback<GroupConversation.DeleteSpaceRsp>) {
        val deleteSpaceReq = GroupConversation.DeleteSpaceReq.newBuilder()
        deleteSpaceReq.setHeader(getHeader())
        deleteSpaceReq.setSpaceId(spaceId)
        IMClient.sendTask("/groupChat/deleteSpace", null, deleteSpaceReq, callback);
    }

    fun deleteLocalSpace(spaceId: String): Observable<Boolean> {
        return RealmObservable.createObservable { realm ->
            deleteLocalSpaceRealm(spaceId, realm)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Removes the space record, passes each of the space's rooms to VTUIHelper.deleteRoomInfo, and
     * posts "delete_space" with the id. The event is posted even when no record or room was found.
     */
    private fun deleteLocalSpaceRealm(spaceId: String, realm: Realm): Boolean {
        // 删除空间数据
        val spaceRealm = realm.where(SpaceInfoRealm::class.java).equalTo("id", spaceId).findFirst()
        spaceRealm?.deleteFromRealm()

        // 删除空间房间
        val roomRealmList = realm.where(ConversationRealm::class.java).equalTo("spaceId", spaceId).findAll()
        roomRealmList?.forEach {
            VTUIHelper.getInstance().deleteRoomInfo(it.conversionId)
        }
        EventBusUtil.post("delete_space", spaceId)

        return true
    }

    /**
     * 退出空间：我的空间先请求远端退出，成功后删除本地数据
     */
    fun quitSpace(spaceId: String, isMySpace: Boolean): Observable<Boolean> {
        // Only when isMySpace is true is the server asked to quit. Otherwise the code skips
        // straight to deleting local data.
        return Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            if (!isMySpace) {
                emitter.onNext(true)
                emitter.onComplete()
                return@ObservableOnSubscribe
            }
            quitRemoteSpace(spaceId, object : BaseCallback<Conversation.QuitSpaceRsp>() {
                override fun onSucc(rsp: Conversation.QuitSpaceRsp) {
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onFaild(msg: String) {
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            })
        }).flatMap { if (it) deleteLocalSpace(spaceId) else Observable.just(false) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun quitRemoteSpace(spaceId: String, callback: BaseCallback<Conversation.QuitSpaceRsp>) {
        val quitSpaceReq = Conversation.QuitSpaceReq.newBuilder()
        quitSpaceReq.setHeader(getHeader())
        quitSpaceReq.setSpaceId(spaceId)
        IMClient.sendTask("/conversation/quitSpace", null, quitSpaceReq, callback)
    }

    /**
     * 退出本地房间
     */
    fun quitLocalRoom(roomId: String): Observable<Boolean> {
        // A room that has no session, or whose session has no spaceId, needs no space cleanup, and
        // true is emitted at once.
        val session = SessionManager.getSession(roomId)
        if (session != null && !session.spaceId.isNullOrBlank()) {
            val spaceId = session.spaceId
            return querySpace(spaceId)
                .flatMap { spaceInfo ->
                    if (roomId == spaceInfo.selectRoomId) {
                        changeSelectRoom(spaceId, "").map { true }
                    } else {
                        Observable.just(true)
                    }
                }
                .flatMap {
                    // Finally marks the local room as no longer joined through SessionModel.
                    AbsModel.getInstance(SessionModel::class.java).setLocalRoomInGroup(roomId, false)
                }
        }
        return Observable.just(true)
    }

    /**
     * 保存空间
     */
    fun saveSpace(space: ConversationCommonData.SpaceInfo): Observable<Boolean> {
        // Converts the server message, then stores it. The stored selectRoomId is replaced with
        // the default from the fresh record.
        return saveSpace(convertSpaceInfoRealm(space))
    }

    /**
     * 同步远端空间详情及房间数据
     */
    suspend fun syncRemoteSpaceAndRooms(spaceId: String, callback: (spaceInfoRealm: SpaceInfoRealm?) -> Unit) {
        // Any failed result returns without calling callback. For code 16001 the local space and
        // its rooms are also deleted.
        val result = querySpaceDetail(spaceId)
        if (result.isFailed) {
            if (result.code == 16001) {
                deleteLocalSpace(spaceId).subscribe()
            }
            return
        }

        // 空间数据
        val rsp = result.data!!
        // The user counts as manager when the server's manager list contains the cached
        // identifier. This flag feeds the default-room check below.
        val isMyManager = rsp.spaceInfo.managersList.contains(VtUserCache.getInstance().identifier)
        // Rooms of type ROOM_TYPE_NOT_USE are not stored at all.
        val spaceConversationList = rsp.infosList.filter { (it.roomType != ConversationCommonData.RoomTypeEnum.ROOM_TYPE_NOT_USE) }
        val spaceRealmInfo = convertSpaceInfoRealm(rsp.spaceInfo)

        // querySpace emits an empty record when the space is new, so the remembered room then
        // carries that record's default.
        val dis = this.querySpace(spaceId)
            .flatMap { previousSpaceRealmInfo ->
                // 保留本地选中的房间
                spaceRealmInfo.selectRoomId = previousSpaceRealmInfo.selectRoomId
                // The server record is saved before the rooms so the space exists when its rooms
                // are written.
                saveSpace(spaceRealmInfo)
            }
            .flatMap {
                // The rooms are stored under this space through SessionModel.
                AbsModel.getInstance(SessionModel::class.java).saveSpaceRooms(spaceId, spaceConversationList)
            }
            .flatMap {
                // 默认房间
                if (spaceRealmInfo.defaultRoomId.isNullOrBlank()) {
                    val chatList = spaceConversationList.filter { (it.roomType == ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT) }
                    if (chatList.isNotEmpty() && QRCodeHelper.checkSpaceRoomIsValid(chatList[0], isMyManager)) {
                        spaceRealmInfo.defaultRoomId = chatList[0].conversionId
                    }
                }
                // A second save stores the defaultRoomId that may have just been filled in.
                saveSpace(spaceRealmInfo)
            }
            .subscribe {
                // Receives the record as built in memory here, not a re-read from Realm.
                callback.invoke(spaceRealmInfo)
            }
    }

    /**
     * 同步远端空间列表
     */
    fun syncRemoteSpaces(callback: (List<SpaceInfoRealm>) -> Unit) {
        LogUtil.i("syncRemoteSpaces")
        // Only the success path is handled here, so callback runs only after the server list has
        // been stored.
        AbsModel.getInstance(ChatModel::class.java).querySpaceList(object : BaseCallback<GroupConversation.QuerySpaceRsp>() {
            override fun onSucc(rsp: GroupConversation.QuerySpaceRsp) {
                val spaceIds = rsp.spaceInfoList.map { it.id }
                LogUtil.i("syncRemoteSpaces --> spaceIds:$spaceIds")
                // Records are written with the belong flag the server sent, and then every
                // returned id is forced to joined. Local spaces missing from the server list are
                // not changed here.
                val dis = addOrUpdateSpace(rsp.spaceInfoList)
                    .flatMap { spaceInfos ->
                        setLocalSpaceBelong(spaceIds, true).map { spaceInfos }
                    }
                    .subscribe {
                        callback.invoke(it)
                    }
            }
        })
    }

    /**
     * 创建空间
     */
    suspend fun createSpace(template: Long, space: SpaceData): NetResult<GroupConversation.CreateSpaceRsp> {
        // The owner fields come from the cached current user. A null intro or banner is sent as an
        // empty string, a null link list as no links, and a classification only when one is
        // present.
        return suspendCoroutine { continuation ->
            val createSpaceReq = GroupConversation.CreateSpaceReq.newBuilder()
            createSpaceReq.setHeader(getHeader())
            createSpaceReq.setTemplateId(template)
            val spaceInfo = ConversationCommonData.SpaceInfo.newBuilder()
            spaceInfo.setIdentifier(VtUserCache.getInstance().identifier)
            spaceInfo.setOwnerName(VtUserCache.getInstance().getVTUser().lastName)
            spaceInfo.setSpaceName(space.spaceName)
            spaceInfo.setIntro(space.intro ?: "")
            spaceInfo.setAvatar(space.avatar)
            spaceInfo.setBanner(space.banner ?: "")
            space.spaceClassify?.let { spaceClassify ->
                spaceInfo.setSpaceClassification(
                    ConversationCommonData.SpaceClassification.newBuilder()
                        .setId(spaceClassify.id)
                        .setGradeOne(spaceClassify.mainTypeName)
                        .setGradeTwo(spaceClassify.subTypeName)
                        .build()
                )
            }
            // spaceType is a number converted to the protobuf enum with forNumber.
            spaceInfo.setSpaceType(ConversationCommonData.SpaceTypeEnum.forNumber(space.spaceType))
            spaceInfo.addAllSocialMediaLinks(SpaceMediaLink.toSocialMediaLinkList(space.mediaLinks ?: emptyList()))
            createSpaceReq.setSpaceInfo(spaceInfo.build())
            IMClient.sendTask("/groupChat/createSpace", null, createSpaceReq, getCallback(continuation))
        }
    }

    /**
     * 修改空间详情
     */
    suspend fun updateSpaceDetail(data: SpaceData): NetResult<GroupConversation.ModifySpaceRsp> {
        // The id picks the space to change. Banner and intro are sent only when they are
        // non-empty, and links only when the list is non-null, so those fields are left unset in
        // the request otherwise.
        return suspendCoroutine { continuation ->
            val modifySpaceReq = GroupConversation.ModifySpaceReq.newBuilder()
            modifySpaceReq.setHeader(getHeader())
            val modifySpaceInfo = GroupConversation.ModifySpaceInfo.newBuilder()
            modifySpaceInfo.setId(data.id)
            modifySpaceInfo.setSpaceName(data.spaceName)
            modifySpaceInfo.setAvatar(data.avatar)
            modifySpaceInfo.setSpaceTypeValue(data.spaceType)
            data.spaceClassify?.let { spaceClassify ->
                modifySpaceInfo.setSpaceClassification(
                    ConversationCommonData.SpaceClassification.newBuilder()
                        .setId(spaceClassify.id)
                        .setGradeOne(spaceClassify.mainTypeName)
                        .setGradeTwo(spaceClassify.subTypeName)
                        .build()
                )
            }
            if (!TextUtils.isEmpty(data.banner)) {
                modifySpaceInfo.setBanner(data.banner)
            }
            if (!TextUtils.isEmpty(data.intro)) {
                modifySpaceInfo.setIntro(data.intro)
            }
            data.mediaLinks?.let { mediaLinks ->
                modifySpaceInfo.addAllSocialMediaLinks(SpaceMediaLink.toSocialMediaLinkList(mediaLinks))
            }
            modifySpaceReq.setModifySpaceInfo(modifySpaceInfo.build())
            IMClient.sendTask("/groupChat/modifySpace", null, modifySpaceReq, getCallback(continuation))
        }
    }

    /**
     * 空间模板
     */
    suspend fun querySpaceTemplates(): NetResult<GroupConversation.QuerySpaceTemplateRsp> {
        return suspendCoroutine { continuation ->
            val querySpaceTemplateReq = GroupConversation.QuerySpaceTemplateReq.newBuilder()
            querySpaceTemplateReq.setHeader(getHeader())
            querySpaceTemplateReq.setEmpty("")
            // The template list is asked for the region that matches the app language.
            querySpaceTemplateReq.setRegion(getLanguageType())
            IMClient.sendTask("/groupChat/querySpaceTemplate", null, querySpaceTemplateReq, getCallback(continuation))
        }
    }

    /**
     * 空间分类
     */
    fun querySpaceClassify(callback: BaseCallback<GroupConversation.QuerySpaceClassificationRsp>) {
        val querySpaceClassificationReq = GroupConversation.QuerySpaceClassificationReq.newBuilder()
        querySpaceClassificationReq.setHeader(getHeader())
        // Classifications are also asked for by language region.
        querySpaceClassificationReq.setRegion(getLanguageType())
        IMClient.sendTask("/groupChat/querySpaceClassification", null, querySpaceClassificationReq, callback)
    }

    /**
     * 空间详情
     */
    suspend fun querySpaceDetail(spaceId: String): NetResult<GroupConversation.QuerySpaceDetailRsp> {
        // syncRemoteSpaceAndRooms reads this result to refresh the local space and its rooms.
        return suspendCoroutine { continuation ->
            val querySpaceDetailReq = GroupConversation.QuerySpaceDetailReq.newBuilder()
            querySpaceDetailReq.setHeader(getHeader())
            querySpaceDetailReq.setSpaceId(spaceId)
            IMClient.sendTask("/groupChat/querySpaceDetail", null, querySpaceDetailReq, getCallback(continuation))
        }
    }

    /**
     * 转让空间
     */
    suspend fun transferSpaceOwner(spaceId: String, identifier: String): NetResult<GroupConversation.ChangeSpaceOwnerRsp> {
        // identifier names the user who is to become the new owner.
        return suspendCoroutine { continuation ->
            val changeSpaceOwnerReq = GroupConversation.ChangeSpaceOwnerReq.newBuilder()
            changeSpaceOwnerReq.setHeader(getHeader())
            changeSpaceOwnerReq.setSpaceId(spaceId)
            changeSpaceOwnerReq.setIdentifier(identifier)
            IMClient.sendTask("/groupChat/changeSpaceOwner", null, changeSpaceOwnerReq, getCallback(continuation))
        }
    }

    /**
     * 更新房间排序
     */
    fun updateRoomSort(sortMap: Map<String, Int>, callback: BaseCallback<GroupConversation.DeleteSpaceRsp>) {
        // Sends one RoomSort per map entry, in the map's iteration order. For example, {"r1": 0,
        // "r2": 1} asks for r1 before r2.
        val updateRoomsSortReq = GroupConversation.UpdateRoomsSortReq.newBuilder()
        updateRoomsSortReq.setHeader(getHeader())
        for ((conversationId, sortNumber) in sortMap) {
            val roomSort = GroupConversation.RoomSort.newBuilder()
            roomSort.setConversationId(conversationId)
            roomSort.setSortNumber(sortNumber)
            updateRoomsSortReq.addRoomSort(roomSort.build())
        }
        IMClient.sendTask("/groupChat/updateSort", null, updateRoomsSortReq, callback)
    }

    /**
     * Sends the same request as updateRoomSort, but returns a NetResult by suspending instead of
     * taking a callback.
     */
    suspend fun updateRoomsSort(sortMap: Map<String, Int>): NetResult<GroupConversation.UpdateRoomsSortRsp> {
        return suspendCoroutine { continuation ->
            val updateRoomsSortReq = GroupConversation.UpdateRoomsSortReq.newBuilder()
            updateRoomsSortReq.setHeader(getHeader())
            for ((conversationId, sortNumber) in sortMap) {
                val roomSort = GroupConversation.RoomSort.newBuilder()
                roomSort.setConversationId(conversationId)
                roomSort.setSortNumber(sortNumber)
                updateRoomsSortReq.addRoomSort(roomSort.build())
            }
            IMClient.sendTask("/groupChat/updateSort", null, updateRoomsSortReq, getCallback(continuation))
        }
    }

    /**
     * 修改空间昵称
     */
    fun modifySpaceNickName(spaceId: String, nickName: String, callback: BaseCallback<GroupConversation.SetUserInfoInSpaceRsp>) {
        val setUserInfoInSpaceReq = GroupConversation.SetUserInfoInSpaceReq.newBuilder()
        // setHeader returns the builder, so setSpaceId chains on the same request.
        setUserInfoInSpaceReq.setHeader(getHeader()).setSpaceId(spaceId)
        val userSpaceInfo = GroupConversation.UserSpaceInfo.newBuilder()
        // Only the nickname is set in the user's space info.
        userSpaceInfo.setNickname(nickName)
        setUserInfoInSpaceReq.setUserSpaceInfo(userSpaceInfo.build())
        IMClient.sendTask("/groupChat/setUserInfoInSpace", null, setUserInfoInSpaceReq, callback)
    }

    /**
     * 设置空间加入方式
     */
    fun setSpaceJoinType(
        spaceId: String,
        joinType: ConversationCommonData.SpaceJoinType,
        callback: BaseCallback<GroupConversation.ModifyJoinSettingRsp>
    ) {
        val modifyJoinSettingReq = GroupConversation.ModifyJoinSettingReq.newBuilder()
        modifyJoinSettingReq.setHeader(getHeader())
        // Both setters change the same request builder, which is then sent.
        modifyJoinSettingReq.setSpaceId(spaceId).setJoinType(joinType)
        IMClient.sendTask("/groupChat/modifyJoinSetting", null, modifyJoinSettingReq, callback)
    }

    /**
     * 查询空间邀请校验
     */
    fun querySpaceInfo(inviteLink: String, callback: CommonCallback<SpaceAttachment>) {
        // The key query parameter is used when present. A value with no key parameter is passed as
        // it is, so both a full invite link and a bare key work.
        val uri = Uri.parse(inviteLink)
        var signKey = uri.getQueryParameter("key")
        if (TextUtils.isEmpty(signKey)) {
            signKey = inviteLink
        }

        AbsModel.getInstance(QrCodeModel::class.java)
            .getQrCode(signKey, object : BaseCallback<QrCodeOuterClass.GetQrCodeRsp>() {
                override fun onSucc(rsp: QrCodeOuterClass.GetQrCodeRsp) {
                    parseData(rsp, object : CommonCallback<SpaceAttachment> {
                        override fun onSuccess(data: SpaceAttachment) {
                            // The original link is attached to the parsed attachment before it
                            // reaches the caller.
                            data.inviteLink = inviteLink
                            callback.onSuccess(data)
                        }

                        override fun onError(code: Int, msg: String?) {
                            callback.onError(code, msg)
                        }
                    })
                }

                override fun onFaild(msg: String) {
                    super.onFaild(msg)
                    // A failed lookup is reported with code 0 and the failure message.
                    callback.onError(0, msg)
                }
            })
    }

    /**
     * Accepts only a QR record whose type equals TYPE_SPACE_INVITE read as an integer. Its content
     * is Base64-decoded and read as JSON into QRCodeData, and the parameter map is turned into a
     * SpaceAttachment.
     */
    private fun parseData(rsp: QrCodeOuterClass.GetQrCodeRsp, callback: CommonCallback<SpaceAttachment>) {
        // A missing QR record shows a toast and reports the no-data message as an error.
        if (!rsp.hasQrCode()) {
            Utils.toast(R.string.str_search_no_data_tip)
            callback.onError(0, App.getContext().getString(R.string.str_search_no_data_tip))
            return
        }
        if (rsp.qrCode.type != Integer.parseInt(QRCodeHelper.TYPE_SPACE_INVITE)) {
            Utils.toast(R.string.str_search_no_data_tip)
            callback.onError(0, App.getContext().getString(R.string.str_search_no_data_tip))
            return
        }
        try {
            val content = Base64.decode(rsp.qrCode.content)
            val qrCodeData = GsonUtil.toBean(String(content), QRCodeData::class.java)
            val parameters = qrCodeData.getParameters()
            // Each value is cast to String?. A non-string value throws here and ends in the catch
            // block below.
            val spaceId = parameters[QRCodeHelper.QR_SPACE_ID] as String?
            val spaceName = parameters[QRCodeHelper.QR_SPACE_NAME] as String?
            val spaceAvatar = parameters[QRCodeHelper.QR_SPACE_AVATAR] as String?
            val spaceOwnerName = parameters[QRCodeHelper.QR_OWNER_NAME] as String?
            val conversationName = parameters[QRCodeHelper.QR_ROOM_NAME] as String?
            val conversationId = parameters[QRCodeHelper.QR_CONVERSATIONID] as String?
            val identity = parameters[QRCodeHelper.QR_INVITERID] as String?

            if (TextUtils.isEmpty(spaceId) || TextUtils.isEmpty(spaceName) || TextUtils.isEmpty(spaceAvatar) || TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(identity)) {
                // Space id, name, avatar, conversation id and inviter id are required. Owner name
                // and room name may be empty. This branch reports the error without a toast.
                callback.onError(0, App.getContext().getString(R.string.str_search_no_data_tip))
                return;
            }

            val spaceAttachment = SpaceAttachment()
            spaceAttachment.spaceId = spaceId
            spaceAttachment.spaceName = spaceName
            spaceAttachment.spaceAvatar = spaceAvatar
            spaceAttachment.ownerName = spaceOwnerName
            spaceAttachment.roomName = conversationName
            spaceAttachment.conversationId = conversationId
            spaceAttachment.inviterId = identity
            callback.onSuccess(spaceAttachment)
        } catch (e: Exception) {
            LogUtil.e(e)
            // Any failure while decoding, parsing or casting is logged and reported with its
            // message, and a verify-failed toast is shown.
            callback.onError(0, e.message)
            Utils.toast(R.string.verfy_fail)
        }
    }
}
