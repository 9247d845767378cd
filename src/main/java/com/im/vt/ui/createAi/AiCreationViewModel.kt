/*
 * Holds the draft of an AI character being created or edited as one process-wide instance, and
 * wraps suspending calls to AiChatModel that upload and compress images, generate images, text and
 * voices, and create or update the character. The companion builds or replaces the instance, and
 * createInstanceFromAiBody fills it from a stored body for editing. For image generation,
 * getGeneratedList makes a fresh per-run LiveData and waits for a task id. Async results go
 * through onImageGenerationStateChanged into the static LiveData, which each instance observes
 * forever and forwards through postImageGenerationState. destroy must run before an instance is
 * dropped so its observer is removed.
 */
package com.im.vt.ui.createAi

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.common.util.log.LogUtil
import com.im.vt.app.App
import com.im.vt.db.AiBodyRealm
import com.im.vt.ext.aiPrologue
import com.im.vt.ext.sampleMessageList
import com.im.vt.ext.voiceSetting
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.ChatInfo
import com.vt.common.proto.AiBodyOuterClass
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max

/**
 * The constructor is private, so instances come only from createInstance or
 * createInstanceFromAiBody.
 */
class AiCreationViewModel private constructor() {

    /**
     * Set only by createInstanceFromAiBody, so it is non-null when an existing character is being
     * edited.
     */
    var modifiedBody: AiBodyRealm? = null
    /**
     * -1 means no gender has been picked yet; mapGender2Server converts it for requests.
     */
    var gender = -1
    var isPublic = true
    var imageAsStyleRefer: Boolean = true // 生成时为 true 修改时可以更改
    var imageAsFaceRefer: Boolean = false
    //用户第一步初始选择的图片url
    var originImageUrl = ""
    var originImageFilePath = ""

    /**
     * A new cropped image makes the URLs, face and avatar paths, and resource id from the previous
     * image stale, so they are all cleared. originImageFilePath is left as it is.
     */
    var originImageCroppedFilePath = ""
        set(value) { //更新 originImage之后 重置剩余图片相关
            field = value

            originImageUrl = ""
            originImageFacePath = ""
            imageAvatarPath = ""
            imageAvatarUrl = ""
            tempAiImageUrl = ""
            originImageResId = ""
        }
    var originImageResId = ""
    /**
     * 生成图片任务id 用于取消
     */
    var imageGenerateId = ""
    // 用户第一步初始选择的图片url 第一步选完生成文本描述
    var originImageDescription = ""
    var originImageFacePath = ""
    var selectedVoices: List<CreateAiVoiceActivity.VoiceWrapperBean>? = null
    private var imageGenerationState: MutableLiveData<ImageGenerationState>? = null
    var selectedAiImage = ""
    /**
     * Changing the crop path clears the uploaded avatar URL, so the URL never belongs to an older
     * crop.
     */
    var imageAvatarPath = "" //裁剪后的人脸框path,避免重复上传
        set(value) {
            field = value
            imageAvatarUrl = ""
        }
    var imageAvatarUrl = ""

    var generateCharactersCount = 1
    var nickName = ""
    var charactersText = ""
    var prologueText = ""
    var id = ""

    /** 图片生成页面的临时图片 url 即已经压缩并上传过的图片url 避免重复上传*/
    var tempAiImageUrl: String = ""
    var tempUserImageUrl: String = ""
    var imageStyleId: Int = -1

    var generatedVoiceSetting: AiBodyOuterClass.VoiceSetting? = null
    var generatedVoiceAuditionUrl: String? = null
    var sampleMessageList: List<AiBodyOuterClass.SampleMessage> = mutableListOf()
    // 默认背景
    private var localBackground: String = ""

    /**
     * A blank id sends no request, which is how repeated cancels after the id is cleared become
     * no-ops.
     */
    private fun cancelGenerationTask(generatedId: String?) {
        if (generatedId.isNullOrBlank()) {
            return
        }
        LogUtil.e("尝试取消图片生成task----id:$generatedId")
        AiChatModel.getInstance().imageGenerateCancel(
            generatedId,
            CancelGenerationCallback(generatedId)
        )
    }

    /**
     * Forwards each state from the shared static LiveData into this instance's per-run LiveData.
     */
    private val aiGenerateObserver = Observer<ImageGenerationState> {
        LogUtil.e("收到Ai 图片生成异步回调 ===== $it")
        postImageGenerationState(it)
    }
    /**
     * Posts to the main looper, so timeouts can be armed from IO threads. getGeneratedList clears
     * all pending timeouts before a new run.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * observeForever has no lifecycle owner, so the observer stays attached until destroy removes
     * it. A new observer is also handed the LiveData's latest stored value right away.
     */
    init {
        sImageGeneratedLiveData.observeForever(aiGenerateObserver)
    }

    /**
     * Suspends until ImageGenerateCallback resumes with the task id. The screen size is scaled
     * down to fit 1024: a 1080x2400 screen gives scale 2400/1024 = 2.34375, which sends 460x1024.
     * Screens with both sides at or below 1024 are sent unchanged.
     */
    private suspend fun generateImage(count: Int): String? {
        return withContext(Dispatchers.IO) {
            suspendCoroutine {
                var width = ScreenUtils.getScreenWidth()
                var height = ScreenUtils.getScreenHeight()

                if (width > AI_GENERATE_IMAGE_MAX_LENGTH || height > AI_GENERATE_IMAGE_MAX_LENGTH) {
                    val longestSideLen = max(width, height)
                    val scale = longestSideLen.toFloat() / AI_GENERATE_IMAGE_MAX_LENGTH
                    width = (width / scale).toInt()
                    height = (height / scale).toInt()
                }

                AiChatModel.getInstance().imageGenerate(
                    originImageResId,
                    mapGender2Server(),
                    width,
                    height,
                    originImageDescription,
                    count,
                    imageStyleId,
                    imageAsStyleRefer,
                    imageAsFaceRefer,
                    ImageGenerateCallback(it)
                )
            }
        }
    }

    private suspend fun getResId(url: String): String? {
        return withContext(Dispatchers.IO) {
            val requestBuilder = ResRequest.Builder().url(url)
            AiChatModel.getInstance().getResId(requestBuilder)
        }
    }

    private suspend fun postAiBody(update: Boolean): String? {
        // The avatar upload runs before the builder reads imageAvatarUrl below.
        if (imageAvatarPath.isNotBlank()) uploadAvatar(this) // the picked picture's face, sent as the avatar
        return withContext(Dispatchers.IO) {
            suspendCoroutine {
                val builder = AiBodyRequest.Builder().apply {
                    id(aiId = id)
                    name(nickName = nickName)
                    gender(gender1 = mapGender2Server())
                    background(background = selectedAiImage)
                    avatar(avatar = imageAvatarUrl)
                    // The same imageStyleId goes into imageStyle when updating and into aiStyle
                    // when creating.
                    if (update) {
                        imageStyle(imageStyleId)
                    } else {
                        aiStyle(styleId = imageStyleId)
                    }
                    character(character = charactersText)
                    prologue(prologues = prologueText)
                    voiceSetting(voiceSetting = generatedVoiceSetting)
                    sampleMessages(sampleMessages = sampleMessageList)
                    public(aPublic = isPublic)

                }
                AiChatModel.getInstance().let { aiChatModel ->
                    if (update) {
                        aiChatModel.updateAiBody(builder.build(), AiBodyCallback(it))
                    } else {
                        aiChatModel.createAiBody(builder.build(), AiBodyCallback(it))
                    }
                }
            }
        }
    }

    /**
     * Arms a 300000 ms (5 minute) timeout only on the first move into Running, so repeated Running
     * updates don't stack timers.
     */
    private fun postImageGenerationState(state: ImageGenerationState) {
        // 仅在首次进入生成中时启动超时任务
        if (state == ImageGenerationState.Running && imageGenerationState?.value != ImageGenerationState.Running) {
            timeoutHandler.postDelayed({
                // The id is captured first because the recursive post of a Failed state resets
                // imageGenerateId to "".
                val generatedId = imageGenerateId
                postImageGenerationState(
                    ImageGenerationState.Failed(
                        1003,
                        "超时：300000ms"
                    )
                )
                cancelGenerationTask(generatedId)
            }, 300000L)
        }
        imageGenerationState?.postValue(state)

        // Terminal states drop the per-run LiveData, so later posts go nowhere through the safe
        // call, and the task id is cleared.
        if (state is ImageGenerationState.Failed || state is ImageGenerationState.Succeed || state is ImageGenerationState.Other) {
            imageGenerationState = null
            imageGenerateId = ""
        }
    }

    private suspend fun uploadOriginImage(path: String): String? {
        return withContext(Dispatchers.IO) {

            // getMetrics returns a pair: first is logged as the elapsed time and second is the
            // upload result that gets returned. Uploads here use type 0.
            val time = LogUtil.getMetrics {
                val requestBuilder = ResUploadRequest.Builder()
                    .filePath(path)
                    .height(ScreenUtils.getScreenHeight())
                    .width(ScreenUtils.getScreenWidth())
                    .type(0)

                AiChatModel.getInstance().uploadResFile(requestBuilder)
            }
            LogUtil.e("地址：$path 上传用时 ---- ${time.first} ---- 原图宽度: ${ScreenUtils.getScreenWidth()} 高度： ${ScreenUtils.getScreenHeight()} ")
            time.second
        }
    }

    /**
     * 此方法不清除用户临时图片
     */
    suspend fun uploadTempImage(path: String): String? {
        // Uses upload type 2. Any exception, including coroutine cancellation, caught by
        // runCatching, turns into null.
        return kotlin.runCatching {
            withContext(Dispatchers.IO) {

                val time = LogUtil.getMetrics {
                    val requestBuilder = ResUploadRequest.Builder()
                        .filePath(path)
                        .height(ScreenUtils.getScreenHeight())
                        .width(ScreenUtils.getScreenWidth())
                        .type(2)

                    AiChatModel.getInstance().uploadResFile(requestBuilder)
                }
                LogUtil.e("地址：$path 上传用时 ---- ${time.first}")
                time.second
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    fun cancelCurrentGenerationTask() {

        //只发送第一次cancel
        cancelGenerationTask(imageGenerateId)
        // Clearing the id makes later calls send no cancel, because cancelGenerationTask skips
        // blank ids.
        imageGenerateId = ""
    }

    suspend fun compressAndUploadTempImage(origin: File): String? {
        // The output file is named by timestamp in the external cache dir and is deleted after
        // both success and failure by the apply on the Result.
        val compressedFile = File(App.mApp.externalCacheDir, "${System.currentTimeMillis()}.png")
        return kotlin.runCatching {
            withContext(Dispatchers.IO) {

                val time = LogUtil.getMetrics {

                    val photoCompressRequest = PhotoCompressRequest.Builder()
                        .path(origin.absolutePath)
                        .outPath(compressedFile.absolutePath)
                        .quality(70) //压缩到质量70
                        .build()

                    AiChatModel.getInstance().compressAndUploadTempPhoto(photoCompressRequest)
                }
                LogUtil.e("地址：${origin.absolutePath} 上传用时 ---- ${time.first}")
                time.second
            }
        }.onFailure {
            it.printStackTrace()
        }.apply { FileUtils.delete(compressedFile) }.getOrNull()
    }

    suspend fun createAiBody(): String? {
        return postAiBody(false)
    }

    /**
     * Removes the observer first, then posts Failed 1004 so any run in progress ends and the run
     * state and task id are reset.
     */
    fun destroy() {
        sImageGeneratedLiveData.removeObserver(aiGenerateObserver)
        postImageGenerationState(ImageGenerationState.Failed(1004, "destroy"))
    }

    suspend fun downloadImageToTempFile(url: String): File? {
        return kotlin.runCatching {
            withContext(Dispatchers.IO) {
                val downloadRequest = DownloadRequest.Builder().url(url).build()
                AiChatModel.getInstance().downloadImage(downloadRequest)
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()

    }

    /**
     * Returns the per-run LiveData, which starts at Waiting(0), or null when no task id comes back
     * or the coroutine is cancelled.
     */
    suspend fun getGeneratedList(count: Int): LiveData<ImageGenerationState>? {
        return try {
            withContext(Dispatchers.IO) {
                timeoutHandler.removeCallbacksAndMessages(null)
                imageGenerationState = MutableLiveData(ImageGenerationState.Waiting(0))
                val generatedId = generateImage(count).also {
                    LogUtil.e("generatedId is ====== $it")
                }
                if (generatedId.isNullOrBlank()) {
                    LogUtil.e("imageGenerateId获取失败")
                    null
                } else {
                    // Until this field is set, onImageGenerationStateChanged drops updates for the
                    // new task, because it compares ids against this field.
                    imageGenerateId = generatedId
                    imageGenerationState
                }
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getVoiceList(): AiBodyOuterClass.GetVoicesRsp? {
        return withContext(Dispatchers.IO) {
            suspendCoroutine {
                AiChatModel.getInstance().getVoiceList(mapGender2Server(), GetVoiceListCallback(it))
            }
        }
    }

    /**
     * Requests text callTimes times in one multi request, using localBackground and an empty
     * character. Exceptions propagate to the caller.
     */
    suspend fun imageGenerateCharacters(imageUrl: String, callTimes: Int): CharacterResponse<AiBodyOuterClass.ImageGenerateTextMultiRsp>? {
        return withContext(Dispatchers.IO) {
            val builder = ImageGenerateTextRequest.Builder().apply {
                url(imageUrl)
                background(localBackground)
                character("")
                callTimes(callTimes)
                gender(mapGender2Server())
            }


            AiChatModel.getInstance().imageGenerateTextMulti(
                builder.build()
            )
        }
    }

    /**
     * Makes a single request with empty background and character and returns data.content.
     * Failures propagate, because there is no runCatching here.
     */
    suspend fun imageGenerateDesc(imageUrl: String): String? {
        return withContext(Dispatchers.IO) {
            val builder = ImageGenerateTextRequest.Builder().apply {
                url(imageUrl)
                background("")
                character("")
                callTimes(1)
                gender(mapGender2Server())
            }


            AiChatModel.getInstance().imageGenerateText(
                builder.build()
            ).data.content
        }
    }

    // 初始化ai
    suspend fun initAiBody(aiId: String): ChatInfo {
        return suspendCoroutine { cont ->
            AiChatModel.getInstance().getBotDetail(aiId, BotDetailCallback(cont))
        }
    }

    /**
     * Falls back to GENDER_OTHERS only when the conversion throws.
     */
    fun mapGender2Server(): AiBodyOuterClass.AiBody.Gender = try {
        AiBodyOuterClass.AiBody.Gender.forNumber(gender)
    } catch (e: Throwable) {
        e.printStackTrace()
        LogUtil.e(e)
        AiBodyOuterClass.AiBody.Gender.GENDER_OTHERS
    }

    /**
     * A new background clears the avatar path and URL and the temp image URL before it is stored.
     */
    fun setSelectedAiImageValue(string: String) {
        imageAvatarPath = ""
        imageAvatarUrl = ""
        tempAiImageUrl = ""
        selectedAiImage = string
    }

    suspend fun soundGenerate(words: String, voiceSetting: AiBodyOuterClass.VoiceSetting): String? {
        return withContext(Dispatchers.IO) {
            suspendCoroutine {
                AiChatModel.getInstance().soundGenerate(
                    words,
                    voiceSetting,
                    SoundGenerateCallback(it)
                )
            }
        }
    }

    suspend fun updateAiBody(): String? {
        return postAiBody(true)
    }
    /**
     * Compresses and uploads the file, then looks up its resource id. originImageUrl and
     * originImageResId are written only when both steps give non-blank values; otherwise nothing
     * changes.
     */
    suspend fun uploadImage(path: String): Boolean { // 上传图片 返回是否成功
        val compressAndUploadTempImage =
            compressAndUploadTempImage(File(path))
        return if (compressAndUploadTempImage.isNullOrBlank()) {
            false
        } else {
            val resId = getResId(compressAndUploadTempImage)
            if (resId.isNullOrBlank()) {
                false
            } else {
                // Assigned directly, so the originImageCroppedFilePath setter's reset doesn't run.
                originImageUrl = compressAndUploadTempImage
                originImageResId = resId
                true
            }
        }
    }

    companion object {

        /**
         * Static, so it outlives instance replacement and carries states from
         * onImageGenerationStateChanged to whichever instance is observing.
         */
        private val sImageGeneratedLiveData = MutableLiveData<ImageGenerationState>()

        private var sInstance: AiCreationViewModel? = null

        private const val AI_GENERATE_IMAGE_MAX_LENGTH = 1024 // 图片生成时最大
        private const val AI_GENERATION_TIME_OUT = 120 * 1000L
        /**
         * Any existing instance is destroyed first, which detaches its observer and ends its run.
         */
        fun createInstance() {
            if (sInstance != null) {
                sInstance!!.destroy()
            }
            sInstance = AiCreationViewModel()
        }

        fun createInstanceFromAiBody(body: AiBodyRealm) {
            createInstance()
            sInstance?.apply {
                // Runs before imageAvatarUrl is set below, because setSelectedAiImageValue clears
                // that URL.
                setSelectedAiImageValue(body.background)
                modifiedBody = body
                id = body.aiId
                gender = body.gender
                nickName = body.name
                imageAvatarUrl = body.avatar
                charactersText = body.character
                isPublic = body.isPublic
                // Only the first prologue's words are kept, with "" when there are none.
                prologueText = body.aiPrologue().firstOrNull()?.words ?: ""

                generatedVoiceSetting = body.voiceSetting()

                imageStyleId = body.imageStyle
                sampleMessageList = body.sampleMessageList()
            }
        }

        /**
         * JvmName lets Java callers reach this as instance().
         */
        @get:JvmName("instance")
        val instance: AiCreationViewModel get() = getInstance()

        fun getInstance(): AiCreationViewModel {
            // Throws NullPointerException when no instance exists; check haveInstance first.
            return sInstance!!
        }

        fun haveInstance(): Boolean {
            return sInstance != null
        }

        fun onImageGenerationStateChanged(imageGeneratedId: String, state: ImageGenerationState) {

            // Updates for any task other than the current one are ignored, including all updates
            // when there is no instance.
            if (imageGeneratedId != sInstance?.imageGenerateId) {
                return
            }

            // A terminal state clears the id, so any later update for the same task fails the
            // check above.
            if (state is ImageGenerationState.Succeed || state is ImageGenerationState.Failed || state == ImageGenerationState.Other) {
                sInstance?.imageGenerateId = ""
            }

            sImageGeneratedLiveData.postValue(state)
        }
        /**
         * Unlike createInstance, this leaves no instance behind, so getInstance throws until one
         * is created again.
         */
        fun reset() {
            sInstance?.destroy()
            sInstance = null
        }
    }
}
