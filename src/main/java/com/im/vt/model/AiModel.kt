/*
 * A singleton model that sends AI bot requests to the server and keeps local AiBotRealm records.
 * Most methods fill a protobuf request builder with their arguments and hand it to
 * IMClient.sendTask with an endpoint path. Several also add the current user's identifier from
 * VtUserCache or a language code, and every reply goes to the caller's BaseCallback. The remaining
 * methods read or write AiBotRealm rows. The save and queryAiBot methods run inside
 * RealmObservable on the io scheduler and emit on the Android main thread, while the getAiBotBy
 * methods query synchronously on the calling thread.
 */
package com.im.vt.model

import com.common.util.GsonUtil
import com.framework.mvp.model.AbsModel
import com.im.vt.app.App
import com.im.vt.db.AiBotRealm
import com.im.vt.db.DbManager
import com.im.vt.db.VtUserCache
import com.im.vt.db.rxRealm.RealmObservable
import com.im.vt.network.BaseCallback
import com.im.vt.network.IMClient
import com.im.vt.ui.aiidentity.character.AiCharacter
import com.im.vt.ui.aiidentity.character.Selfhood
import com.garmedor.multiLanguage.LocalManageUtil
import com.vt.common.proto.AiBotOuterClass
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * The class holds no fields of its own, so each call depends only on its arguments and on what
 * VtUserCache, LocalManageUtil and the database hold at that moment.
 */
class AiModel : AbsModel() {
    companion object {
        /**
         * Without this JvmName, the property getter would compile to getInstance() and clash on
         * the JVM with the explicit getInstance() function below, so Java callers see the getter
         * as instance() instead.
         */
        @get:JvmName("instance")
        val instance: AiModel
            get() = getInstance(AiModel::class.java)

        /**
         * Returns the same object as the instance property; it gives Kotlin and Java callers a
         * method-call form.
         */
        fun getInstance(): AiModel = instance
    }

    /**
     * 设置用户聊天背景
     */
    fun updateAiBotBackground(
        aiId: Int,
        bgId: Int,
        backgroundUrl: String,
        callback: BaseCallback<AiBotOuterClass.UpdateAiBotBackgroundReply>,
    ) {
        // The unbuilt builder goes to IMClient.sendTask, not a built message; every network method
        // in this class passes builders the same way.
        val request =
            AiBotOuterClass.UpdateAiBotBackgroundRequest.newBuilder().setAiId(aiId)
                .setBackgroundId(bgId).setBackgroundUrl(backgroundUrl)
        // The second argument is null in every sendTask call in this class; only the path, request
        // and callback vary.
        IMClient.sendTask(
            "/aiBot/updateAiBotBackground",
            null,
            request,
            callback
        )
    }

    fun queryAiBotList(callback: BaseCallback<AiBotOuterClass.QueryAiBotListReply>) {
        val request = AiBotOuterClass.QueryAiBotListRequest.newBuilder()
        // updateTime is fixed at 0 on every call, so no caller-supplied time ever reaches this
        // request.
        request.updateTime = 0
        IMClient.sendTask(
            "/aiBot/queryAiBotList",
            null,
            request,
            callback
        )
    }

    /**
     * 保存AI机器人信息到数据库
     */
    fun saveAiBot(conversationId: String, data: AiBotOuterClass.AiBotInfo): Observable<Boolean> {
        // The lambda receives a Realm and its last expression, true, becomes the emitted value.
        // subscribeOn(io) keeps the writes off the main thread, and observeOn makes subscribers
        // receive the result on the main thread.
        return RealmObservable.createObservable { realm ->
            val aiBotRealm = AiBotRealm()
            aiBotRealm.aiBotId = data.aiBotId
            // typeValue stores the enum's numeric wire value rather than the enum object, so the
            // Realm column holds an Int.
            aiBotRealm.aiType = data.typeValue
            aiBotRealm.gender = data.gender
            aiBotRealm.backgroundId = data.backgroundId
            aiBotRealm.backgroundUrl = data.backgroundUrl
            aiBotRealm.name = data.name
            aiBotRealm.avatar = data.avatar
            aiBotRealm.image = data.image
            aiBotRealm.conversationId = conversationId
            // Hobbies are kept as JSON text made by GsonUtil rather than as a Realm list, so
            // readers must parse them back from this string.
            aiBotRealm.hobbies = GsonUtil.toJson(data.hobbiesList)

            //ai人物性格
            val characters: MutableCollection<Selfhood> = ArrayList()
            // Each protobuf character becomes a Selfhood carrying id, left, right and value in
            // list order. With no characters the collection stays empty and is still serialized.
            for (character in data.aiCharactersList) {
                val selfhood =
                    Selfhood(character.id, character.left, character.right, character.value)
                characters.add(selfhood)
            }
            aiBotRealm.characters = GsonUtil.toJson(characters)
            // insertOrUpdate replaces a stored row that has the same primary key, if AiBotRealm
            // defines one; otherwise it inserts a new row.
            realm.insertOrUpdate(aiBotRealm)
            true
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This overload stores a ready-made AiBotRealm as is, with the same io/main-thread scheduling
     * as the overload above.
     */
    fun saveAiBot(aiBot: AiBotRealm): Observable<Boolean> {
        return RealmObservable.createObservable { realm ->
            realm.insertOrUpdate(aiBot)
            true
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 用户切换状态(人工/智能)
     */
    fun switchAiOrPerson(
        conversationId: String,
        isAi: Boolean,
        callback: BaseCallback<AiBotOuterClass.TransformStateReply>
    ) {
        val request = AiBotOuterClass.TransformStateRequest.newBuilder()
        request.conversationId = conversationId
        // AI and MAN are the only two states this method can send; isAi = false always means MAN.
        request.state =
            if (isAi) AiBotOuterClass.AiConversation.State.AI else AiBotOuterClass.AiConversation.State.MAN
        IMClient.sendTask("/aiBot/transformState", null, request, callback)
    }

    fun stopStreamSession(
        conversationId: String,
        callback: BaseCallback<AiBotOuterClass.StopStreamReply>
    ) {
        val request = AiBotOuterClass.StopStreamRequest.newBuilder()
        request.conversationId = conversationId
        IMClient.sendTask("/aiBot/stopStream", null, request, callback)
    }

    /**
     * Runs synchronously on the caller's thread. The declared return type is nullable, but this
     * code never returns null: when no row matches conversationId, it returns a new AiBotRealm
     * with default field values.
     */
    fun getAiBotByConId(conversationId: String): AiBotRealm? {
        var bot: AiBotRealm?
        val realm = DbManager.getInstance().realm
        val findFirst = realm.where(
            AiBotRealm::class.java
        ).equalTo("conversationId", conversationId).findFirst()
        bot = if (findFirst != null) {
            // copyFromRealm makes an unmanaged copy, so the returned object stays readable after
            // realm.close() below; the managed findFirst result would be invalid once the Realm is
            // closed.
            realm.copyFromRealm(findFirst)
        } else {
            AiBotRealm()
        }
        // Closing must come after the copy; closing first would leave findFirst unusable for
        // copying.
        realm.close()
        return bot
    }

    /**
     * Same flow as getAiBotByConId but matched on aiBotId. A missing id also yields a fresh
     * default AiBotRealm instead of null.
     */
    fun getAiBotByAiId(aiBotId: Int): AiBotRealm? {
        var bot: AiBotRealm?
        val realm = DbManager.getInstance().realm
        val findFirst = realm.where(
            AiBotRealm::class.java
        ).equalTo("aiBotId", aiBotId).findFirst()
        bot = if (findFirst != null) {
            realm.copyFromRealm(findFirst)
        } else {
            AiBotRealm()
        }
        realm.close()
        return bot
    }

    /**
     * 连接客服
     * uri /aiBot/customerServiceConnect
     */
    fun customerServiceConnect(
        conversationId: String,
        callback: BaseCallback<AiBotOuterClass.CustomerServiceConnectReply>
    ) {
        val request = AiBotOuterClass.CustomerServiceConnectRequest.newBuilder()
        request.aiConversationId = conversationId
        // The identifier is read from VtUserCache at call time, so it reflects whichever user is
        // cached when the request is built.
        request.identifier = VtUserCache.getInstance().identifier
        IMClient.sendTask(
            "/aiBot/customerServiceConnect",
            null,
            request,
            callback
        )
    }

    /**
     * 查询AI形象是否训练完成
     * uri /aiBot/queryModelStatusRequest
     */
    fun queryModelStatusRequest(
        aiId: Int,
        callback: BaseCallback<AiBotOuterClass.QueryModelStatusReply>
    ) {
        val request =
            AiBotOuterClass.QueryModelStatusRequest.newBuilder().setAiBotId(aiId)
        IMClient.sendTask(
            "/aiBot/queryModelStatusRequest",
            null,
            request,
            callback
        )
    }

    /**
     * 查询AI形象画风
     * uri /aiBot/getPictureTypes
     */
    fun getPictureTypes(callback: BaseCallback<AiBotOuterClass.GetPictureTypesReply>) {
        val request = AiBotOuterClass.GetPictureTypesRequest.newBuilder()
        IMClient.sendTask(
            "/aiBot/getPictureTypes",
            null,
            request,
            callback
        )
    }

    /**
     * 查询AI形象
     * uri /aiBot/queryRobotModels
     */
    fun queryRobotModels(
        aiId: Int,
        callback: BaseCallback<AiBotOuterClass.QueryRobotModelsReply>
    ) {
        val request = AiBotOuterClass.QueryRobotModelsRequest.newBuilder()
        request.aiBotId = aiId
        IMClient.sendTask(
            "/aiBot/queryRobotModels",
            null,
            request,
            callback
        )
    }

    /**
     * 创建AI形象
     * uri /aiBot/createModel
     */
    fun createModel(
        aiId: Int,
        styleId: Int,
        name: String,
        urls: List<String>,
        callback: BaseCallback<AiBotOuterClass.CreateModelReply>
    ) {
        val request = AiBotOuterClass.CreateModelRequest.newBuilder()
        request.aiBotId = aiId
        request.styleId = styleId
        request.name = name
        // addAllPictures appends every url in list order; an empty list sends a request with no
        // pictures.
        request.addAllPictures(urls)
        IMClient.sendTask(
            "/aiBot/createModel",
            null,
            request,
            callback
        )
    }

    /**
     * 上传自身图片
     * uri /aiBot/uploadPicture
     */
    fun uploadPicture(
        aiId: Int,
        urls: List<String>,
        callback: BaseCallback<AiBotOuterClass.UploadPictureReply>
    ) {
        val request = AiBotOuterClass.UploadPictureRequest.newBuilder()
        request.aiBotId = aiId
        // addAllUrl appends the given urls in order to the request's repeated url field.
        request.addAllUrl(urls)
        IMClient.sendTask(
            "/aiBot/uploadPicture",
            null,
            request,
            callback
        )
    }

    /**
     * 追加图片
     * uri /aiBot/appendPicture
     */
    fun appendPicture(
        aiId: Int,
        modelId: Int,
        styleId: Int,
        callback: BaseCallback<AiBotOuterClass.AppendPictureReply>
    ) {
        val request = AiBotOuterClass.AppendPictureRequest.newBuilder()
        request.aiBotId = aiId
        request.modelId = modelId
        request.styleId = styleId
        IMClient.sendTask(
            "/aiBot/appendPicture",
            null,
            request,
            callback
        )
    }

    /**
     * 设置图片
     * uri /aiBot/setPicture
     */
    fun setPicture(
        aiId: Int,
        modelId: Int,
        styleId: Int,
        pictureId: Int,
        callback: BaseCallback<AiBotOuterClass.SetPictureReply>
    ) {
        val request = AiBotOuterClass.SetPictureRequest.newBuilder()
        request.aiBotId = aiId
        request.modelId = modelId
        request.styleId = styleId
        request.pictureId = pictureId
        IMClient.sendTask(
            "/aiBot/setPicture",
            null,
            request,
            callback
        )
    }

    /**
     * 获取所有AI性格选项
     * uri /aiBot/getAiBotCharacters
     */
    fun queryAiCharacter(callback: BaseCallback<AiBotOuterClass.GetAiCharactersReply>) {
        val request = AiBotOuterClass.GetAiCharactersRequest.newBuilder()
        // Only a locale equal to Locale.ENGLISH (language "en" with no country) sends "en". Any
        // other locale, including en_US, which is not equal to Locale.ENGLISH, sends "zh".
        request.setLanguage(if (LocalManageUtil.getSetLanguageLocale(App.getContext()) == Locale.ENGLISH) "en" else "zh")
        IMClient.sendTask(
            "/aiBot/getAiBotCharacters",
            null,
            request,
            callback
        )
    }

    /**
     * 获取所有AI背景图
     * uri /aiBot/getAllAiBackground
     */
    fun queryAiBackgrounds(callback: BaseCallback<AiBotOuterClass.GetAllAiBackgroundReply>) {
        // No fields are set here, so the builder is created inline and passed straight to
        // sendTask.
        IMClient.sendTask(
            "/aiBot/getAllAiBackground",
            null,
            AiBotOuterClass.GetAllAiBackgroundRequest.newBuilder(),
            callback
        )
    }

    /**
     * The asynchronous counterpart of getAiBotByAiId: it emits a detached copy of the matching
     * row, or a new default AiBotRealm when aiId has no row, delivered on the main thread.
     */
    fun queryAiBot(aiId: Int): Observable<AiBotRealm> {
        return RealmObservable.createObservable { realm ->
            var bot: AiBotRealm?
            val findFirst = realm.where(
                AiBotRealm::class.java
            ).equalTo("aiBotId", aiId).findFirst()
            bot = if (findFirst != null) {
                // The copy is taken inside the lambda so the emitted object does not depend on the
                // Realm instance the lambda received.
                realm.copyFromRealm(findFirst)
            } else {
                AiBotRealm()
            }
            bot
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取语音克隆训练选题
     * uri /aiBot/getVoiceTrainTexts
     */
    fun queryVoiceTexts(aiId: Int, callback: BaseCallback<AiBotOuterClass.GetVoiceTrainTextsReply>) {
        val request = AiBotOuterClass.GetVoiceTrainTextsRequest.newBuilder()
        request.aiBotId = aiId
        request.identifier = VtUserCache.getInstance().identifier
        // The same locale rule as queryAiCharacter applies: only Locale.ENGLISH yields "en",
        // anything else yields "zh".
        request.setLanguage(if (LocalManageUtil.getSetLanguageLocale(App.getContext()) == Locale.ENGLISH) "en" else "zh")
        IMClient.sendTask(
            "/aiBot/getVoiceTrainTexts",
            null,
            request,
            callback
        )
    }

    /**
     * 检测录音的语音环境
     * uri /aiBot/checkVoiceEnv
     */
    fun checkVoiceEnv(voiceUrl: String, callback: BaseCallback<AiBotOuterClass.CheckVoiceEnvReply>) {
        val request = AiBotOuterClass.CheckVoiceEnvRequest.newBuilder()
        request.identifier = VtUserCache.getInstance().identifier
        request.url = voiceUrl
        IMClient.sendTask(
            "/aiBot/checkVoiceEnv",
            null,
            request,
            callback
        )
    }

    /**
     * 获取语音克隆信息
     * uri /aiBot/queryVoiceModelsStatus
     */
    fun queryVoiceModelsStatus(
        aiId: Int,
        callback: BaseCallback<AiBotOuterClass.QueryVoiceModelsStatusReply>
    ) {
        val request = AiBotOuterClass.QueryVoiceModelsStatusRequest.newBuilder()
        request.aiBotId = aiId
        request.identifier = VtUserCache.getInstance().identifier
        IMClient.sendTask(
            "/aiBot/queryVoiceModelsStatus",
            null,
            request,
            callback
        )
    }

    /**
     * 语音聊天，自回复文字消息，提交文字识别成语音请求接口
     * uri /aiBot/createAIVoiceText
     */
    fun createVoice(
        textId: Int,
        voiceUrl: String,
        aiBotId: Int,
        callback: BaseCallback<AiBotOuterClass.CreateAIVoiceTextReply>
    ) {
        val request = AiBotOuterClass.CreateAIVoiceTextRequest.newBuilder()
        request.identifier = VtUserCache.getInstance().identifier
        request.textId = textId
        request.voiceUrl = voiceUrl
        request.aiBotId = aiBotId
        IMClient.sendTask(
            "/aiBot/createAIVoiceText",
            null,
            request,
            callback
        )
    }

    /**
     * 文件上传后调用情绪识别接口
     * uri /aiBot/recAIVoice
     */
    fun completeVoiceRecord(
        aiBotId: Int,
        groupId: String,
        callback: BaseCallback<AiBotOuterClass.RecAIVoiceReply>
    ) {
        val request = AiBotOuterClass.RecAIVoiceRequest.newBuilder()
        request.identifier = VtUserCache.getInstance().identifier
        request.aiBotId = aiBotId
        request.groupId = groupId
        IMClient.sendTask(
            "/aiBot/recAIVoice",
            null,
            request,
            callback
        )
    }

    /**
     * 克隆AI语音
     * uri /aiBot/cloneAiVoice
     */
    fun cloneAiVoice(
        aiId: Int,
        sequence: String,
        text: String,
        callback: BaseCallback<AiBotOuterClass.CloneAiVoiceReply>
    ) {
        val request = AiBotOuterClass.CloneAiVoiceRequest.newBuilder()
        request.identifier = VtUserCache.getInstance().identifier
        request.aiBotId = aiId
        request.text = text
        request.seq = sequence
        // The encoding is fixed to PCM for every clone request; callers cannot choose another
        // format.
        request.voiceEncode = AiBotOuterClass.CloneAiVoiceRequest.VoiceEncode.PCM
        IMClient.sendTask(
            "/aiBot/cloneAiVoice",
            null,
            request,
            callback
        )
    }

    /**
     * 主动重新沟通
     * uri /aiBot/resetCommunication
     */
    fun resetCommunication(
        aiBotId: Int,
        callback: BaseCallback<AiBotOuterClass.ResetCommunicationReply>,
    ) {
        val request = AiBotOuterClass.ResetCommunicationRequest.newBuilder()
        request.aiBotId = aiBotId
        IMClient.sendTask(
            "/aiBot/resetCommunication",
            null,
            request,
            callback
        )
    }

    /**
     * 重置AI语音
     * uri /aiBot/clearVoice
     */
    fun clearVoice(
        aiId: Int,
        callback: BaseCallback<AiBotOuterClass.ClearVoiceReply>
    ) {
        val request = AiBotOuterClass.ClearVoiceRequest.newBuilder()
        request.aiBotId = aiId
        request.identifier = VtUserCache.getInstance().identifier
        IMClient.sendTask(
            "/aiBot/clearVoice",
            null,
            request,
            callback
        )
    }

    /**
     * 记忆管理
     * uri /aiBot/getMemory
     */
    fun queryMemory(
        aiBotId: Int,
        type: AiBotOuterClass.GetMemoryRequest.Type,
        pageNum: Int,
        pageSize: Int, callback: BaseCallback<AiBotOuterClass.GetMemoryReply>
    ) {
        val request = AiBotOuterClass.GetMemoryRequest.newBuilder()
        request.identifier = VtUserCache.getInstance().identifier
        request.aiBotId = aiBotId
        request.type = type
        // pageNumber and pageSize are forwarded unchanged, with no range check here, so paging
        // values such as 0 or negatives reach the server as given.
        request.pageNumber = pageNum
        request.pageSize = pageSize
        // The language comes from the app locale, using the same Locale.ENGLISH rule as the other
        // language-aware requests.
        request.setLanguage(if (LocalManageUtil.getSetLanguageLocale(App.getContext()) == Locale.ENGLISH) "en" else "zh")
        IMClient.sendTask(
            "/aiBot/getMemory",
            null,
            request,
            callback
        )
    }

    /**
     * 设置AI身份信息
     * uri /aiBot/updateUserClone
     */
    fun updateUserIdentity(
        aiBotId: Int,
        aiCharacter: AiCharacter,
        callback: BaseCallback<AiBotOuterClass.UpdateUserCloneReply>
    ) {
        val request = AiBotOuterClass.UpdateUserCloneRequest.newBuilder()
        request.aiBotId = aiBotId
        request.name = aiCharacter.nickname
        request.gender = aiCharacter.gender
        request.addAllHobbies(aiCharacter.hobbyList)
        // Entries are sent in the iteration order of selfhoodMap.values. Only id and value go into
        // each AiCharacter, so the left and right fields that Selfhood holds are not sent.
        for (selfhood in aiCharacter.selfhoodMap.values) {
            // Entries whose value is empty or only whitespace are skipped; for example, a value of
            // "  " adds nothing, while "2" adds one character.
            if (!selfhood.value.isBlank()) {
                request.addCharacters(
                    AiBotOuterClass.AiCharacter.newBuilder().setId(selfhood.id)
                        .setValue(selfhood.value)
                )
            }
        }
        IMClient.sendTask(
            "/aiBot/updateUserClone",
            null,
            request,
            callback
        )
    }

    /**
     * 记忆反馈
     * uri /aiBot/updateMemory
     */
    fun updateMemory(
        id: Int,
        feedback: AiBotOuterClass.Memory.Feedback,
        callback: BaseCallback<AiBotOuterClass.UpdateMemoryReply>
    ) {
        val request = AiBotOuterClass.UpdateMemoryRequest.newBuilder()
        request.identifier = VtUserCache.getInstance().identifier
        request.id = id
        request.feedback = feedback
        IMClient.sendTask(
            "/aiBot/updateMemory",
            null,
            request,
            callback
        )
    }

    /**
     * 设置AI会话设置
     * uri /aiBot/setAiConversationSetting
     */
    fun setAiConversationSetting(
        conversationId: String,
        isEnglish: Boolean,
        callback: BaseCallback<AiBotOuterClass.SetAiConversationSettingReply>
    ) {
        val request = AiBotOuterClass.SetAiConversationSettingRequest.newBuilder()
        request.aiConversation = conversationId
        // Unlike the locale-based requests, the language here comes from the isEnglish argument:
        // true sends "en" and false sends "zh", whatever the app locale is.
        request.language = if (isEnglish) "en" else "zh"
        request.identifier = VtUserCache.getInstance().identifier
        IMClient.sendTask(
            "/aiBot/setAiConversationSetting",
            null,
            request,
            callback
        )
    }
}
