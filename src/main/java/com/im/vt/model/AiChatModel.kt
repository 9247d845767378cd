/*
 * AiChatModel is the data layer for AI bots, alarms, conversations and sample-message templates,
 * and it works against two stores. Local reads and writes go through Realm wrapped in RxJava
 * Observables, which run on background schedulers and deliver on the Android main thread. Server
 * calls build a protobuf request and pass it to IMClient.sendTask with an /ai/ path. Results come
 * back in three ways: a BaseCallback, a suspend function bridged with suspendCoroutine, or a Flow
 * that emits one NetResult. Several methods join the two stores, such as getAllWakeUp, followBot
 * and createOrGetAiConversation, which save server results locally before they call back.
 */
package com.im.vt.model

import android.text.TextUtils

import com.common.util.CommonCallback
import com.framework.mvp.model.AbsModel
import com.im.vt.db.AiAlarmRealm
import com.im.vt.db.AiBodyRealm
import com.im.vt.db.ConversationRealm
import com.im.vt.db.DbManager
import com.im.vt.db.VtUserCache
import com.im.vt.db.rxRealm.RealmObservable
import com.im.vt.ext.dismissLoading
import com.im.vt.ext.showLoading
import com.im.vt.ext.toAiAlarmRealm
import com.im.vt.model.api.NetResult
import com.im.vt.model.api.getCallback
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.im.vt.network.IMClient
import com.im.vt.ui.createAi.AiCreationViewModel
import com.im.vt.ui.createAi.CharacterResponse
import com.im.vt.ui.createAi.CreateAiUtil
import com.im.vt.ui.createAi.DownloadRequest
import com.im.vt.ui.createAi.ImageGenerateCharactersCallback
import com.im.vt.ui.createAi.ImageGenerateTextRequest
import com.im.vt.ui.createAi.PhotoCompressRequest
import com.im.vt.ui.createAi.ResRequest
import com.im.vt.ui.createAi.ResUploadRequest
import com.im.vt.utils.AiAlarmUtils
import com.im.vt.utils.MyActivityManager
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.AiBodyOuterClass.*
import com.vt.common.proto.NotifyCommonData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Sort

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AiChatModel : AbsModel(){

    /**
     * Sets the follow flag on the stored AiBodyRealm with this aiId. It emits true even when no
     * row matches, so a subscriber cannot tell an update from a missing row. The public followBot
     * calls it after the server accepts the change.
     */
    private fun updateLocalFollow(aiId: String, isFollow: Boolean): Observable<Boolean> {
        val realmObservable = RealmObservable.createObservable { realm ->
            val aiBodyRealm = realm.where(AiBodyRealm::class.java).equalTo("aiId", aiId)
                .findFirst()
            if (aiBodyRealm != null) {
                aiBodyRealm.follow = isFollow
            }
            true
        }
        // Schedulers.newThread starts a fresh thread for each subscription. The later queries use
        // Schedulers.io, which reuses pooled threads.
        return realmObservable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()) //在主线程发射
    }

    /**
     * Emits detached copies of every stored alarm, or an empty list when none exist. getAllWakeUp
     * uses this as its fallback when the server request fails.
     */
    fun queryAllAiAlarm(): Observable<List<AiAlarmRealm>> {
        val realmObservable = RealmObservable.createObservable { realm ->
            val aiAlarmRealms = realm.where(AiAlarmRealm::class.java).findAll()
            // Managed Realm objects are tied to the thread and instance that loaded them. Copying
            // them out lets the list be used on the main thread after the query's Realm is gone.
            realm.copyFromRealm(aiAlarmRealms)
        }
        return realmObservable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()) //在主线程发射
    }

    @Suppress("UNCHECKED_CAST")
    fun coverAllAiAlarm(aiAlarms: List<AiAlarmRealm>): Observable<List<AiAlarmRealm>> {
        val realmObservable = RealmObservable.createObservable { realm ->
            val allNewAiAlarms = realm.where(AiAlarmRealm::class.java).findAll()
            // The copy is the list that removeAll edits, so the query results are not changed.
            // Matching relies on AiAlarmRealm's equals.
            val allOldAiAlarms = allNewAiAlarms.toMutableList()
            //移除无效数据
            allOldAiAlarms.removeAll(aiAlarms)
            allOldAiAlarms.forEach { aiAlarm ->
                AiAlarmUtils.removeAiAlarm(aiAlarm,false)
            }
            // insertOrUpdate overwrites rows that share a primary key and inserts the rest.
            realm.insertOrUpdate(aiAlarms)
            aiAlarms
        }
        return realmObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()) //在主线程发射
    }

    /**
     * Fire-and-forget upsert: the method subscribes by itself and returns nothing, so the caller
     * gets no signal when the write has finished.
     */
    fun updateAiAlarm(aiAlarmRealm: AiAlarmRealm){
        val realmObservable = RealmObservable.createObservable { realm ->
            realm.insertOrUpdate(aiAlarmRealm)
            true
        }
        realmObservable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()) //在主线程发射
            .subscribe()
    }

    /**
     * Emits a detached copy of the alarm for aiId, or a new empty AiAlarmRealm when none is
     * stored. Subscribers therefore never receive null and must inspect fields to detect a missing
     * alarm.
     */
    fun queryAiAlarm(aiId: String): Observable<AiAlarmRealm> {
        val realmObservable = RealmObservable.createObservable { realm ->
            realm.where(AiAlarmRealm::class.java).equalTo("aiId", aiId).findFirst()?.let {
                realm.copyFromRealm(it)
            } ?: AiAlarmRealm()
        }
        return realmObservable.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()) //在主线程发射
    }

    /**
     * Emits every stored AI except aiId whose conversionId is not empty, meaning those already
     * linked to a conversation. Work runs on the io scheduler.
     */
    fun queryMyOtherAi(aiId: String): Observable<List<AiBodyRealm>>{
        return RealmObservable.createObservable { realm ->
            realm.where(AiBodyRealm::class.java).notEqualTo("aiId",aiId).isNotEmpty("conversionId").findAll()?.let {
                realm.copyFromRealm(it)
            } ?: listOf()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 按创建时间倒序查询本地公开AI
     * @param limit 最多返回的条数
     */
    fun queryLocalPublicAi(limit: Long): Observable<List<AiBodyRealm>> {
        // The limit is applied after the descending sort, so it keeps the newest rows. Example:
        // with 10 public rows and limit 3, the 3 most recently created are returned.
        return RealmObservable.createObservable { realm ->
            val aiBodyRealms =
                realm.where(AiBodyRealm::class.java).equalTo("isPublic", true)
                    .sort("createTime", Sort.DESCENDING).limit(limit).findAll() ?: listOf()
            realm.copyFromRealm(aiBodyRealms)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Before the upsert, each incoming AI takes its conversionId from the ConversationRealm row
     * whose aiBodyId equals its aiId. This keeps the link to a local conversation when server
     * copies overwrite rows. An AI with no matching row gets "", which replaces any stored value.
     * Example: for X and Y, with one conversation row (aiBodyId X, conversionId c1), X gets c1 and
     * Y gets "". The caller's objects are changed in place.
     */
    fun saveOrUpdate(aiList: List<AiBodyRealm>): Observable<Boolean> {
        return RealmObservable.createObservable { realm ->
            val aiIds = aiList.map { it.aiId }.toTypedArray()
            val allConversationRealm =
                realm.where(ConversationRealm::class.java).`in`("aiBodyId", aiIds)
                    .findAll() ?: listOf()
            // If two conversation rows share an aiBodyId, associate keeps the later one.
            val map = allConversationRealm
                .associate { it.aiBodyId to it.conversionId }
            aiList.forEach { aiBodyRealm ->
                aiBodyRealm.conversionId = map[aiBodyRealm.aiId] ?: ""
            }
            realm.insertOrUpdate(aiList)
            true
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Followed AIs that the current user did not create, with creatorId compared to VtUserCache's
     * identifier, as detached copies.
     */
    fun getFollowedAI(): Observable<List<AiBodyRealm>> {
        return RealmObservable.createObservable { realm ->
            val aiBodyRealms =
                realm.where(AiBodyRealm::class.java).equalTo("follow", true).notEqualTo(
                    "creatorId",
                    VtUserCache.getInstance().identifier
                ).findAll() ?: listOf()
            realm.copyFromRealm(aiBodyRealms)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 从本地数据库读取AI，不存在时返回空的AiBodyRealm
     */
    fun getAi(aiId: String): AiBodyRealm? {
        // Runs synchronously on the calling thread. It opens a Realm from DbManager and closes it
        // before returning.
        val realm = DbManager.getInstance().realm
        val aiBodyRealm = realm.where(AiBodyRealm::class.java).equalTo("aiId", aiId).findFirst()
        // The copy has to be made before close, because a managed object can't be read once its
        // Realm is closed.
        val result = if (aiBodyRealm != null) realm.copyFromRealm(aiBodyRealm) else AiBodyRealm()
        realm.close()
        return result
    }

    /**
     * First saves aiList through saveOrUpdate, which fills in conversionIds. A second Realm step
     * then clears follow on every stored AI that has a conversation, and sets it again only for
     * AIs whose conversation id appears in aiList. The clear comes first, so AIs missing from the
     * list end up unfollowed. Example: stored X(c1) and Y(c2), list holds only X: both are
     * cleared, then X is followed again. The Observable emits true.
     */
    @Suppress("UNCHECKED_CAST")
    fun coverLocalFollow(aiList: List<AiBodyRealm>): Observable<Boolean> =
        saveOrUpdate(aiList).flatMap { _ ->
            RealmObservable.createObservable { realm ->
                val allAiRealm =
                    realm.where(AiBodyRealm::class.java).isNotEmpty("conversionId").findAll()
                if (!allAiRealm.isNullOrEmpty()) {
                   allAiRealm.forEach {
                       it.follow = false
                   }
                }
                // follow = true here changes the caller's list objects. Stored rows are marked by
                // the query further down.
                val conversionId = aiList.mapNotNull {
                    if (it.conversionId.isEmpty()) {
                        null
                    } else {
                        it.follow = true
                        it.conversionId
                    }
                }.toTypedArray()
                val conversionRealms =
                    realm.where(ConversationRealm::class.java).`in`("conversionId", conversionId)
                        .findAll()
                // When no conversation matches, the method emits true and leaves every
                // conversation-linked AI unfollowed.
                if (conversionRealms.isEmpty()) return@createObservable true
                // Conversation ids are mapped back to AI ids because the stored AI rows are
                // matched by aiId. Rows with an empty conversionId are skipped.
                val aiIds = conversionRealms.map { it.aiBodyId }.toTypedArray()
                realm.where(AiBodyRealm::class.java).`in`("aiId", aiIds)
                    .notEqualTo("conversionId", "").findAll()?.forEachIndexed { _, aiBodyRealm ->
                        aiBodyRealm.follow = true
                    }
                realm.copyFromRealm(allAiRealm)
                true
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Only createOrGetAiConversation calls this. It asks the server to open a conversation with
     * the bot.
     */
    private fun createAiConversation(aiId: String, callback: BaseCallback<CreateConversationRsp>) {
        val builder = CreateConversationReq.newBuilder()
        builder.botId = aiId
        IMClient.sendTask("/ai/createConversation", null, builder, callback)
    }

    /**
     * 获取公开AI列表
     * @param aiId 获取下一页的时候带上当前列表中最后一个ID
     */
    fun getPublicAiBodies(aiId: String, callback: BaseCallback<GetPublicAiBodiesRsp>) {
        // The id sent is the paging cursor described above. Each call fetches the page after that
        // id.
        val builder = GetPublicAiBodiesReq.newBuilder()
        builder.id = aiId
        IMClient.sendTask("/ai/getPublicAiBodies", null, builder, callback)
    }

    /**
     * 图像生成，需要先调用getAiBodyStyles接口获取生成风格
     * @param resourceId 生成人体图片时传空字符串，生成头像时传生成的人体图片ID
     * @param describe 融合的形象的描述
     * @param gender 生成人体时，生成男形象/女形象 生成头像时，填生成的人体的性别
     * @param width 长宽和生成数量，需要根据getAiBodyStyles 接口的返回值定
     * @param styleId 生成的风格ID
     * @param asStyleRefer 是否将选择的参考图作为参考 Reference 的风格
     * @param asFaceRefer 是否将选择的参考图作为参考 Reference 的脸型
     */
    fun imageGenerate(
        resourceId: String,
        gender: AiBody.Gender,
        width: Int,
        height: Int,
        describe: String,
        count: Int,
        styleId: Int,
        asStyleRefer: Boolean,
        asFaceRefer: Boolean,
        callback: BaseCallback<ImageGenerateRsp>
    ) {
        // The reference flags are combined into a bit mask. Style only gives 0x1, face only gives
        // 0x2, and both give 0x1 | 0x2 = 3.
        var resourceReference = 0
        if (asStyleRefer) {
            resourceReference = resourceReference or FLAG_AS_STYLE_REFER
        }
        if (asFaceRefer) {
            resourceReference = resourceReference or FLAG_AS_FACE_REFER
        }
        val builder = ImageGenerateReq.newBuilder()
        builder.resourceId = resourceId
        builder.describe = describe
        builder.gender = gender
        builder.width = width
        builder.height = height
        builder.count = count
        builder.version = 1
        builder.modelId = styleId
        builder.resourceReference = resourceReference
        IMClient.sendTask("/ai/imageGenerate", null, builder, callback)
    }

    /**
     * 图像生成时将图片转换成描述
     * @param imageUrl 参考图的图片地址
     * @param asStyleRefer 是否将选择的参考图作为参考 Reference 的风格
     * @param asFaceRefer 是否将选择的参考图作为参考 Reference 的脸型
     * @param gender 描述语句中的描述的性别一致，建议选择将图片提交生成时选择的性别
     */
    fun imageGenerateDesc(
        imageUrl: String,
        asStyleRefer: Boolean,
        asFaceRefer: Boolean,
        gender: AiBody.Gender,
        callback: BaseCallback<ImageGenerateDescRsp>
    ) {
        // Same mask as imageGenerate, so the description request matches the reference options of
        // the generation.
        var resourceReference = 0
        if (asStyleRefer) {
            resourceReference = resourceReference or FLAG_AS_STYLE_REFER
        }
        if (asFaceRefer) {
            resourceReference = resourceReference or FLAG_AS_FACE_REFER
        }
        val builder = ImageGenerateDescReq.newBuilder()
        builder.gender = gender
        builder.imageUrl = imageUrl
        builder.resourceReference = resourceReference
        IMClient.sendTask("/ai/imageGenerateDesc", null, builder, callback)
    }

    /**
     *文本生成
     * @param imageUrl 生成的图片地址
     * @param callTimes 调用次数
     * @param gender 调用的文本生成分类
     */
    fun imageGenerateTextMulti(
        imageUrl: String,
        callTimes: Int,
        gender: AiBody.Gender,
        callback: BaseCallback<ImageGenerateTextMultiRsp>
    ) {
        val builder = ImageGenerateTextMultiReq.newBuilder().apply {
            this.imageUrl = imageUrl
            this.callTimes = callTimes
            this.gender = gender
        }
        IMClient.sendTask("/ai/imageGenerateTextMulti", null, builder, callback)
    }

    /**
     * 图像生成取消
     * @param imageGenerateId 的图像生成 ID
     */
    fun imageGenerateCancel(
        imageGenerateId: String,
        callback: BaseCallback<ImageGenerateCancelRsp>
    ) {
        val builder = ImageGenerateCancelReq.newBuilder().apply {
            this.imageGenerateId = imageGenerateId
        }
        IMClient.sendTask("/ai/imageGenerateCancel", null, builder, callback)
    }

    /**
     * 保存AiBody
     */
    fun createAiBody(aiBody: AiBody, callback: BaseCallback<CreateAiBodyRsp>) {
        val builder = CreateAiBodyReq.newBuilder()
        builder.aiBody = aiBody
        IMClient.sendTask("/ai/createAiBody", null, builder, callback)
    }

    /**
     * 获取风格列表
     */
    fun getImageStyleList(gender: AiBody.Gender, callback: BaseCallback<GetAiBodyStylesRsp>) {
        val builder = GetAiBodyStylesReq.newBuilder()
        builder.gender = gender
        IMClient.sendTask("/ai/getAiBodyStyles", null, builder, callback)
    }

    /**
     * 获取支持的音色列表
     */
    fun getVoiceList(gender: AiBody.Gender, callback: BaseCallback<GetVoicesRsp>) {
        val builder = GetVoicesReq.newBuilder()
        builder.gender = gender
        IMClient.sendTask("/ai/getVoiceList", null, builder, callback)
    }

    /**
     * ai体创建成功后更新此接口，更新AI Bid
     */
    fun updateAiBody(aiBody: AiBody, callback: BaseCallback<UpdateAiBodyRsp>) {
        val builder = UpdateAiBodyReq.newBuilder()
        builder.aiBody = aiBody
        IMClient.sendTask("/ai/updateAiBody", null, builder, callback)
    }

    /**
     * AI 聊天设置AI角色
     */
    fun setAICharacter(
        conversationId: String,
        character: AiBodyOuterClass.Character,
        callback: BaseCallback<SetCharacterRsp>
    ) {
        val builder = SetCharacterReq.newBuilder()
        builder.conversationId = conversationId
        builder.character = character
        IMClient.sendTask("/ai/setCharacter", null, builder, callback)
    }

    /**
     * 语音生成,文本转语音
     */
    fun soundGenerate(
        words: String,
        voiceSetting: VoiceSetting,
        callback: BaseCallback<SoundGenerateRsp>
    ) {
        val builder = SoundGenerateReq.newBuilder().apply {
            this.words = words
            this.voiceSetting = voiceSetting
        }
        IMClient.sendTask("/ai/soundGenerate", null, builder, callback)
    }

    /**
     * 获取所有ai状态数据
     */
    fun getMyAiStateData(callback: BaseCallback<GetMyCountsRsp>) {
        val builder = GetMyCountsReq.newBuilder()
        IMClient.sendTask("/ai/getMyCounts", null, builder, callback)
    }

    /**
     * 获取AI对话，没有对话ID时新建
     * @param showLoading 新建时是否显示加载框
     */
    fun createOrGetAiConversation(
        chatInfo: ChatInfo,
        showLoading: Boolean = true,
        callback: CommonCallback<ChatInfo>
    ) {
        // An existing conversation id short-circuits the request. The callback runs at once, on
        // the caller's thread, with no network call.
        if (!TextUtils.isEmpty(chatInfo.conversionId)) {
            callback.onSuccess(chatInfo)
            return
        }
        // The activity is read once. The same instance that showed the loading dialog is the one
        // that dismisses it, even if another activity comes to the front in between.
        val currentActivity = MyActivityManager.getInstance().currentActivity
        if (showLoading) {
            currentActivity.showLoading()
        }
        val aiId = chatInfo.aiBodyId
        createAiConversation(aiId, object : BaseCallback<CreateConversationRsp>() {
            override fun onSucc(rsp: CreateConversationRsp) {
                if (showLoading) {
                    currentActivity.dismissLoading()
                }
                // The passed ChatInfo is changed in place, so the caller's instance also carries
                // the new conversation id. Its row is stored before the caller goes on, so the
                // chat's later lookups and status changes find it.
                chatInfo.conversionId = rsp.conversationId
                chatInfo.aiBody?.conversionId = rsp.conversationId
                AbsModel.getInstance(SessionModel::class.java).addOrUpdateConversion(chatInfo)
                    .subscribe { callback.onSuccess(chatInfo) }
            }

            // On failure only the loading dialog is closed after the base handling. The callback
            // is not called and chatInfo is left unchanged.
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                if (showLoading) {
                    currentActivity.dismissLoading()
                }
            }
        })
    }

    /**
     * 重置AI对话
     * @param conversationId  对话窗ID
     */
    fun resetAIConversation(conversationId: String, callback: BaseCallback<ResetConversationRsp>) {
        val builder = ResetConversationReq.newBuilder().apply {
            this.conversationId = conversationId
        }
        IMClient.sendTask("/ai/resetConversation", null, builder, callback)
    }

    /**
     * 获取AI知识库问答集，支持多语言
     */
    fun getAiQA(callback: BaseCallback<GetQARsp>) {
        val builder = GetQAReq.newBuilder()
        IMClient.sendTask("/ai/getQA", null, builder, callback)
    }

    /**
     * 获取AI启动的 唤醒 配置和小故事等信息
     */
    fun getBotDetail(aiId: String, callback: BaseCallback<GetBotDetailRsp>) {
        val builder = GetBotDetailReq.newBuilder()
        builder.botId = aiId
        IMClient.sendTask("/ai/getBotDetail", null, builder, callback)
    }

    /**
     * 设置AIBody唤醒
     */
    fun setWakeUp(wakeup: NotifyCommonData.WakeUpSetting, callback: BaseCallback<SetWakeUpRsp>) {
        val builder = SetWakeUpReq.newBuilder()
        builder.wakeUp = wakeup
        IMClient.sendTask("/ai/setWakeUp", null, builder, callback)
    }

    /**
     * 获取当前AI的唤醒设置信息
     */
    fun getWakeUp(aiId: String, callback: BaseCallback<GetWakeUpRsp>) {
        val builder = GetWakeUpReq.newBuilder()
        builder.botId = aiId
        IMClient.sendTask("/ai/getWakeUp", null, builder, callback)
    }

    /**
     * 获取所有唤醒设置信息
     */
    fun getAllWakeUp(callback: BaseCallback<List<AiAlarmRealm>>) {
        val builder = GetAllWakeUpReq.newBuilder()
        // Server wake-up settings are converted with toAiAlarmRealm and passed to coverAllAiAlarm.
        // The local alarms then mirror the server list, and the callback receives that list.
        IMClient.sendTask("/ai/getAllWakeUp", null, builder,object : BaseCallback<GetAllWakeUpRsp>(){
            override fun onSucc(rsp: GetAllWakeUpRsp) {
                rsp.wakeUpsList?.let {
                    coverAllAiAlarm(it.map { wakeupSetting ->
                        wakeupSetting.toAiAlarmRealm()
                    }).subscribe{
                        callback.onSucc(it)
                    }
                }
            }

            // A failed request still reports through onSucc, with the alarms already stored
            // locally. Callers see success in both paths.
            override fun onFaild(msg: String?) {
                super.onFaild(msg)
                queryAllAiAlarm().subscribe{
                    callback.onSucc(it)
                }
            }
        })
    }

    /**
     * 获取用户的所有AiBody
     */
    fun getMyAiBodies(callback: BaseCallback<GetMyAiBodiesRsp>) {
        val builder = GetMyAiBodiesReq.newBuilder()
        IMClient.sendTask("/ai/getMyAiBodies", null, builder, callback)
    }

    /**
     * 获取指定用户的AiBody
     */
    fun getAiBodies(identifier: String, callback: BaseCallback<GetAiBodiesRsp>) {
        val builder = GetAiBodiesReq.newBuilder()
        builder.identifier = identifier
        IMClient.sendTask("/ai/getAiBodies", null, builder, callback)
    }

    /**
     * 获取AI创建者信息
     */
    fun getAiCreatorInfo(identifier: String, callback: BaseCallback<GetAiCreatorInfoRsp>) {
        val builder = GetAiCreatorInfoReq.newBuilder()
        builder.identifier = identifier
        IMClient.sendTask("/ai/getAiCreatorInfo", null, builder, callback)
    }

    /**
     * 获取AI对话详情
     */
    fun getAiConversationDetail(conversationId: String, callback: BaseCallback<GetConversationDetailRsp>) {
        val builder = GetConversationDetailReq.newBuilder()
        builder.conversationId = conversationId
        IMClient.sendTask("/ai/getConversationDetail", null, builder, callback)
    }

    /**
     * 获取关注的BOT
     */
    fun getFollowBot(callback: BaseCallback<GetFollowBotRsp>) {
        val builder = GetFollowBotReq.newBuilder()
        IMClient.sendTask("/ai/getFollowBot", null, builder, callback)
    }

    /**
     * 关注 取消关注一个BOT
     * @param aiId 要操作的BOT的ID
     * @param follow 是否关注
     */
    private fun followBot(
        aiId: String,
        follow: Boolean,
        callback: BaseCallback<FollowBotRsp>
    ) {
        val builder = FollowBotReq.newBuilder().apply {
            this.botId = aiId
            this.follow = follow
        }
        IMClient.sendTask("/ai/followBot", null, builder, callback)
    }

    /**
     * isNeedEmptyConv is sent as the follow value and is also written as the local follow flag.
     * The local row changes only after the server accepts, and onSuccess runs once that write is
     * emitted.
     */
    fun followBot(
        aiId: String,
        isNeedEmptyConv: Boolean,
        onSuccess: () -> Unit,
        onFail: (Int,String?) -> Unit
    ) {
        followBot(aiId, isNeedEmptyConv,object :BaseCallback<com.vt.common.proto.AiBodyOuterClass.FollowBotRsp>(){
            override fun onSucc(rsp: FollowBotRsp) {
                updateLocalFollow(aiId, isNeedEmptyConv).subscribe{
                    onSuccess()
                }
            }

            // onFail receives the server code and message from onCodeFailed, after the base
            // handling has run.
            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                onFail(code,msg)
            }
        })
    }

    /**
     * 获取对话列表
     * @param lastConversationId 分页获取，首页为空字符串
     */
    fun getMyConversations(lastConversationId: String, callback: BaseCallback<GetMyConversationsRsp>) {
        val builder = GetMyConversationsReq.newBuilder().apply {
            this.lastConversationId = lastConversationId
        }
        IMClient.sendTask("/ai/getMyConversations", null, builder, callback)
    }

    /**
     * 聊天批量相关信息拉取
     */
    fun getAiChatTip(
        aiId: String,
        conversationId: String?,
        message: String,
        callback: BaseCallback<GetChatTipRsp>
    ) {
        // Only one target is set. A null or blank conversationId sends the bot id; otherwise the
        // conversation id is sent instead.
        val builder = GetChatTipReq.newBuilder().apply {
            if (conversationId.isNullOrBlank()) {
                botId = aiId
            } else {
                this.conversation = conversationId
            }
            this.message = message
        }
        IMClient.sendTask("/ai/getChatTip", null, builder, callback)
    }

    /**
     * 通知，通知获取分页
     */
    fun listNotices(offset: Long, callback: BaseCallback<ListNoticesRsp>) {
        // offset is the paging position for notices, passed through unchanged.
        val builder = ListNoticesReq.newBuilder().apply {
            this.offset = offset
        }
        IMClient.sendTask("/ai/listNotices", null, builder, callback)
    }

    /**
     * 获取AI的全部语音小故事
     * @param aiId BOT的ID
     */
    fun getAllVoiceStories(aiId: String, callback: BaseCallback<GetAllVoiceStoriesRsp>) {
        val builder = GetAllVoiceStoriesReq.newBuilder().apply {
            this.botId = aiId
        }
        IMClient.sendTask("/ai/getAllVoiceStories", null, builder, callback)
    }

    /**
     * dcss 上传url
     */
    fun aiUploadImage(url: String, callback: BaseCallback<UploadImageRsp>) {
        val builder = UploadImageReq.newBuilder().apply {
            this.url = url
        }
        IMClient.sendTask("/ai/uploadImage", null, builder, callback)
    }

    /**
     * isCallEnd is sent as the request's off field.
     */
    fun aiCallSetting(
        conversationId: String,
        isCallEnd: Boolean,
        callback: BaseCallback<AiCallRsp>
    ) {
        val builder = AiCallReq.newBuilder().apply {
            this.conversationId = conversationId
            this.off = isCallEnd
        }
        IMClient.sendTask("/ai/aiCall", null, builder, callback)
    }

    /**
     *  搜索bot
     * @param aiId 当在BOT页面的时候传botID 非BOT页面不要传该参数
     * @param keyword 要搜索的关键字
     */
    suspend fun searchBot(
        aiId: String = "",
        keyword: String,
    ): NetResult<SearchBotRsp> = suspendCoroutine { continuation ->
        val builder = SearchBotReq.newBuilder().apply {
            this.botId = aiId
            this.keyword = keyword
        }
        // The coroutine resumes only when the callback from getCallback delivers a NetResult.
        IMClient.sendTask(
            "/ai/searchBot",
            null,
            builder,
            getCallback(continuation)
        )
    }

    /**
     * 检查对话是否到了问候时间
     */
    fun checkTimeForGreeting(conversationId: String, callback: BaseCallback<CheckTimeForGreetingRsp>) {
        val builder = CheckTimeForGreetingReq.newBuilder().apply {
            this.conversationId = conversationId
        }
        IMClient.sendTask("/ai/checkTimeForGreeting", null, builder, callback)
    }

    /**
     * AI体声音克隆
     */
    fun cloneAiVoice(aiId: String, text: String, callback: BaseCallback<VoiceCloneRsp>) {
        val builder = VoiceCloneReq.newBuilder().apply {
            this.aiBotId = aiId
            this.text = text
        }
        IMClient.sendTask("/ai/voiceClone", null, builder, callback)
    }

    //kotlin flow start ---------------------------------------------------------------------------

    /**
     * 示列消息模版保存
     */
    fun saveSampleMessageTemplate(template: SampleMessageTemplate): Flow<NetResult<SaveSampleMessageTemplateRsp>> {
        // The builder is filled when the method is called. The request itself is sent each time
        // the Flow is collected, and each collection emits exactly one NetResult.
        val builder = SaveSampleMessageTemplateReq.newBuilder().apply {
            this.sampleMessageTemplate = template
        }
        return flow {
            emit(suspendCoroutine<NetResult<SaveSampleMessageTemplateRsp>> { continuation ->
                IMClient.sendTask(
                    "/ai/saveSampleMessageTemplate",
                    null,
                    builder,
                    getCallback(continuation)
                )
            })
        }
    }

    /**
     *
     * 删除消息sample模板
     */
    suspend fun deleteSampleMessageTemplate(templateId: String): NetResult<DeleteSampleMessageTemplateRsp> {
        // sendTask is started from Dispatchers.IO. The caller then resumes on its own context with
        // the NetResult.
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                val builder = DeleteSampleMessageTemplateReq.newBuilder().apply {
                    this.templateId = templateId
                }
                IMClient.sendTask(
                    "/ai/deleteSampleMessageTemplate",
                    null,
                    builder,
                    getCallback(continuation)
                )
            }
        }
    }

    /**
     * 获取当前用户的消息示例模板
     */
    fun listMySampleMessageTemplate(callback: BaseCallback<ListMySampleMessageTemplateRsp>) {
        val builder = ListMySampleMessageTemplateReq.newBuilder()
        IMClient.sendTask("/ai/listMySampleMessageTemplate", null, builder, callback)
    }


    /**
     * 获取示列消息模版列表
     */
    fun listSampleMessageTemplate(
        lastId: String,
        tag: String,
        callback: BaseCallback<ListSampleMessageTemplateRsp>
    ) {
        val builder = ListSampleMessageTemplateReq.newBuilder().apply {
            this.tag = tag
            this.lastId = lastId
        }
        IMClient.sendTask("/ai/listSampleMessageTemplate", null, builder, callback)
    }

    /**
     * 获取示例消息模版标签列表
     */
    fun listSampleMessageTemplateTags(callback: BaseCallback<ListSampleMessageTemplateTagsRsp>) {
        val builder = ListSampleMessageTemplateTagsReq.newBuilder()
        IMClient.sendTask("/ai/listSampleMessageTemplateTags", null, builder, callback)
    }

    /**
     * 使用示列消息模版
     *
     */
    suspend fun useSampleMessageTemplate(templateId: String): NetResult<UseSampleMessageTemplateRsp> {
        val builder = UseSampleMessageTemplateReq.newBuilder().apply {
            this.templateId = templateId
        }
        // Unlike deleteSampleMessageTemplate, this suspends on the caller's dispatcher and does
        // not switch to IO.
        return suspendCoroutine { continuation ->
            IMClient.sendTask(
                "/ai/useSampleMessageTemplate",
                null,
                builder,
                getCallback(continuation)
            )
        }
    }

    /**
     * 重置AI预设问答回复
     *
     */
    fun resetSampleMessage(aiId: String, conversationId: String): Flow<NetResult<ResetSampleMessageRsp>> {
        // Both bot id and conversation id are set. As with saveSampleMessageTemplate, nothing is
        // sent until the Flow is collected.
        val builder = ResetSampleMessageReq.newBuilder().apply {
            this.botId = aiId
            this.conversationId = conversationId
        }
        return flow {
            emit(suspendCoroutine<NetResult<ResetSampleMessageRsp>> { continuation ->
                IMClient.sendTask(
                    "/ai/resetSampleMessage",
                    null,
                    builder,
                    getCallback(continuation)
                )
            })
        }
    }

    /**
     *  更新预设问答回复
     *
     */
    suspend fun updateConversationSampleMessage(
        conversationId: String,
        sampleMessages: List<SampleMessage>
    ): NetResult<UpdateConversationSampleMessageRsp> {
        val builder = UpdateConversationSampleMessageReq.newBuilder().apply {
            this.conversationId = conversationId
            // addAll appends to the repeated field, so the request carries the messages in list
            // order.
            this.addAllSampleMessages(sampleMessages)
        }
        return suspendCoroutine { continuation ->
            IMClient.sendTask(
                "/ai/updateConversationSampleMessage",
                null,
                builder,
                getCallback(continuation)
            )
        }
    }

    /**
     * Resource id of an uploaded image url, or null on any failure.
     */
    suspend fun getResId(builder: ResRequest.Builder): String? =
        com.im.vt.ui.createAi.getResId(builder.build().url)

    /**
     * Blocks until the local image is uploaded (type 2 as a temporary image, otherwise as an
     * original); returns its url, or null on failure.
     */
    fun uploadResFile(builder: ResUploadRequest.Builder): String? = builder.build().let {
        // runBlocking lets this ordinary method call the suspend upload functions. The calling
        // thread is held for the whole upload, so a call on the main thread freezes the UI until
        // it returns.
        runBlocking {
            if (it.type == 2) com.im.vt.ui.createAi.uploadTempImage(it.filePath)
            else com.im.vt.ui.createAi.uploadOriginImage(it.filePath)
        }
    }

    /**
     * Blocks while the photo is compressed into outPath and that copy uploaded as a temporary
     * image; returns its url, or null when either step fails.
     */
    fun compressAndUploadTempPhoto(request: PhotoCompressRequest): String? = runBlocking {
        // The compressed copy at outPath is what gets uploaded, not the original at path. A false
        // result from compressImage skips the upload entirely.
        if (CreateAiUtil.compressImage(File(request.path), File(request.outPath))) {
            com.im.vt.ui.createAi.uploadTempImage(request.outPath)
        } else null
    }

    /**
     * Downloads the image into a new cache file; null when nothing was written.
     */
    suspend fun downloadImage(request: DownloadRequest): File? =
        com.im.vt.ui.createAi.downloadImageToTempFile(request.url).takeIf { it.exists() }

    /**
     * Characters generated for the image at request.url; Success or Fail, never null.
     */
    suspend fun imageGenerateTextMulti(request: ImageGenerateTextRequest): CharacterResponse<ImageGenerateTextMultiRsp>? =
        suspendCoroutine {
            // ImageGenerateCharactersCallback takes the continuation and resumes it with the
            // response wrapped as a CharacterResponse.
            imageGenerateTextMulti(request.url, request.callTimes, request.gender, ImageGenerateCharactersCallback(it))
        }

    /**
     * Description of the image at request.url. data.content is the text, blank when the image is
     * refused (code 50003) and null on any other failure.
     */
    suspend fun imageGenerateText(request: ImageGenerateTextRequest): ImageGenerateTextResult =
        suspendCoroutine { continuation ->
            val model = AiCreationViewModel.getInstance()
            // Both reference flags are read from AiCreationViewModel's shared state when the call
            // is made, not passed in by the caller.
            imageGenerateDesc(request.url, model.imageAsStyleRefer, model.imageAsFaceRefer, request.gender,
                object : BaseCallback<ImageGenerateDescRsp>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        continuation.resume(ImageGenerateTextResult(ImageGenerateTextResult.Text(if (code == 50003) "" else null)))
                    }

                    override fun onSucc(rsp: ImageGenerateDescRsp?) {
                        // A response that arrives through onSucc without a SUCCESS code also gives
                        // null. Example: a non-SUCCESS code yields Text(null), just like a failure
                        // other than 50003.
                        val desc = if (rsp?.code == com.vt.common.proto.Common.Code.SUCCESS) rsp.desc else null
                        continuation.resume(ImageGenerateTextResult(ImageGenerateTextResult.Text(desc)))
                    }
                })
        }

    /**
     * The result wraps the text in Text, so callers read data.content and handle the blank and
     * null cases described above.
     */
    class ImageGenerateTextResult(val data: Text) {
        class Text(val content: String?)
    }

    companion object {

        /**
         * The two flags are separate bits, so both fit into a single resourceReference Int.
         */
        const val FLAG_AS_STYLE_REFER = 0x1
        const val FLAG_AS_FACE_REFER = 0x2

        /**
         * The property's getter would compile to getInstance(), the same JVM signature as the
         * function below. Renaming it to instance() avoids that clash and is also what Java
         * callers see.
         */
        @get:JvmName("instance")
        val instance: AiChatModel get() = getInstance()

        /**
         * Looks up the model in AbsModel's per-class registry and casts it to AiChatModel.
         */
        fun getInstance(): AiChatModel {
            return AbsModel.getInstance(AiChatModel::class.java) as AiChatModel
        }
    }
}
