/*
 * Drives the AI voice-cloning screen: recordings are converted to WAV with FFmpeg, uploaded to OSS
 * cache storage, and then passed to AiModel for an environment check or per-text voice creation,
 * before the recording set is completed. Callback-based FFmpeg and network APIs are wrapped with
 * suspendCoroutine, so the fragment can call them in sequence from coroutines, and these suspend
 * methods report failures as null. The cached AiIdentity in VtUserCache is shared state.
 * completeVoiceRecord marks its voice Training and saved, recreate resets it to None with recreate
 * set, and queryVoiceModelsStatus ignores server status while recreate is set.
 */
package com.im.vt.ui.aiidentity.voice

import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.media.MyApplication
import com.im.vt.model.AiModel
import com.im.vt.network.BaseCallback
import com.im.vt.ui.aiidentity.AiIdentity
import com.im.vt.utils.OSSUploader
import com.vt.common.proto.AiBotOuterClass
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AiVoicePresenter: BasePresenter<AiVoiceFragment>() {
    /**
     * Read once when the presenter is built, falling back to a new AiIdentity if the cache has
     * none. Later cache writes are not seen through this field, unlike voiceState and recreate,
     * which reread the cache.
     */
    val aiIdentity = VtUserCache.getInstance().aiIdentity ?: AiIdentity()

    private suspend fun convertToWav(file: File): File {
        // Every conversion writes to this same fixed file. No codec options are passed, so FFmpeg
        // picks the output format from the .wav extension.
        val recordFile = File(MyApplication.getContext().cacheDir, "AICreator/record.wav")
        val commandLine = RxFFmpegCommandList().apply {
            append("-i")
            append(file.absolutePath) // 输入文件
            append(recordFile.absolutePath) // 输出文件
        }.build()
        // Suspends until the listener reports. onFinish yields true, cancel or error yield false,
        // and progress is ignored.
        val result = suspendCoroutine<Boolean> { rst ->
            RxFFmpegInvoke.getInstance().runCommand(commandLine, object: RxFFmpegInvoke.IFFmpegListener {
                override fun onFinish() {
                    rst.resume(true)
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                }

                override fun onCancel() {
                    rst.resume(false)
                }

                override fun onError(message: String) {
                    rst.resume(false)
                }
            })
        }
        // A failed conversion becomes an exception, which every caller in this class catches and
        // turns into null.
        if (!result) throw Exception("转换文件格式失败")
        return recordFile
    }

    /**
     * Converts the recording, uploads it, and asks the server to judge the recording environment
     * from the uploaded URL. Returns the reply, or null if conversion, upload or the request
     * fails.
     */
    suspend fun checkVoiceEnv(audioFile: File): AiBotOuterClass.CheckVoiceEnvReply? {
        return try {
            val wavFile = convertToWav(audioFile)
            // Object names come from current epoch milliseconds, giving names of the form
            // <millis>-tmp.wav in the CACHE object type.
            val result = OSSUploader.putObject(OSSUploader.ObjectType.CACHE, "${System.currentTimeMillis()}-tmp.wav", wavFile.absolutePath)
            suspendCoroutine<AiBotOuterClass.CheckVoiceEnvReply?> {
                AiModel.getInstance().checkVoiceEnv(result.objectUrl, object : BaseCallback<AiBotOuterClass.CheckVoiceEnvReply>(){
                    override fun onSucc(rsp: AiBotOuterClass.CheckVoiceEnvReply?) {
                        it.resume(rsp)
                    }

                    override fun onFaild(msg: String?) {
                        super.onFaild(msg)
                        it.resume(null)
                    }
                })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * On success, the voice is marked Training and saved in the cache, an "update_ai_identity"
     * event is posted and a toast is shown, all before the reply is returned. On failure it
     * returns null and leaves the cache unchanged.
     */
    suspend fun completeVoiceRecord(voiceTextGroupId: String): AiBotOuterClass.RecAIVoiceReply? {
        return try {
            suspendCoroutine<AiBotOuterClass.RecAIVoiceReply?> {
                val aiId = aiIdentity.aiId
                AiModel.getInstance().completeVoiceRecord(aiId, voiceTextGroupId, object : BaseCallback<AiBotOuterClass.RecAIVoiceReply>() {
                    override fun onSucc(rsp: AiBotOuterClass.RecAIVoiceReply?) {
                        // Rereads the cache rather than using the aiIdentity field, so the most
                        // recently stored identity is the one updated and written back.
                        val aiIdentity = VtUserCache.getInstance().aiIdentity
                        var aiVoice = aiIdentity.aiVoice
                        if (aiVoice == null) {
                            aiVoice = AiVoice()
                        }
                        aiVoice.soundState = SoundTrainState.Training
                        aiVoice.saved = true
                        aiIdentity.aiVoice = aiVoice
                        VtUserCache.getInstance().aiIdentity = aiIdentity
                        EventBusUtil.post("update_ai_identity")
                        Utils.toast(R.string.save_success)
                        it.resume(rsp)
                    }

                    override fun onFaild(msg: String?) {
                        super.onFaild(msg)
                        it.resume(null)
                    }

                })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the uploaded object URL on success rather than the server reply, so the caller keeps
     * the link to the recording for textId. Returns null on any failure.
     */
    suspend fun createVoice(textId: Int, audioFile: File): String? {
        return try {
            val wavFile = convertToWav(audioFile)
            val result = OSSUploader.putObject(OSSUploader.ObjectType.CACHE, "${System.currentTimeMillis()}-tmp.wav", wavFile.absolutePath)
            suspendCoroutine<String?> {
                val aiId = aiIdentity.aiId
                AiModel.getInstance()
                    .createVoice(textId, result.objectUrl, aiId, object : BaseCallback<AiBotOuterClass.CreateAIVoiceTextReply>() {
                        override fun onSucc(textRsp: AiBotOuterClass.CreateAIVoiceTextReply?) {
                            it.resume(result.objectUrl)
                        }

                        override fun onFaild(msg: String?) {
                            super.onFaild(msg)
                            // A Continuation may be resumed only once. An extra resume throws
                            // IllegalStateException, which is caught here so it does not escape
                            // the callback.
                            try {
                                it.resume(null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    val voiceState: AiVoice
        get() {
            // Reads the cache on each access. The fallback AiVoice is not stored back.
            return VtUserCache.getInstance().aiIdentity.aiVoice ?: AiVoice()
        }

    /**
     *  查询语音模型是否训练完成
     */
    fun queryVoiceModelsStatus() {
        val aiId = VtUserCache.getInstance().aiIdentity.aiId
        AiModel.getInstance()
            .queryVoiceModelsStatus(aiId, object : BaseCallback<AiBotOuterClass.QueryVoiceModelsStatusReply>() {
                override fun onSucc(rsp: AiBotOuterClass.QueryVoiceModelsStatusReply) {
                    // While the cached voice has recreate set, status replies are dropped and the
                    // view gets no update.
                    if (voiceState.recreate) return
                    // The raw status is mapped to SoundTrainState and handed to the view together
                    // with the start, duration and count fields exactly as received.
                    val status = SoundTrainState.parse(rsp.status)
                    LogUtil.d("queryVoiceModelsStatus --> status:$status")
                    view?.onQueryState(status, rsp.startAt, rsp.durationAt, rsp.durationNum)
                }

                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                }

            })
    }

    /**
     *  从云端获取采样的文本
     */
    suspend fun queryVoiceTexts(): AiBotOuterClass.GetVoiceTrainTextsReply? {
        return try {
            suspendCoroutine<AiBotOuterClass.GetVoiceTrainTextsReply?> {
                val aiId = aiIdentity.aiId
                AiModel.getInstance()
                    .queryVoiceTexts(aiId, object : BaseCallback<AiBotOuterClass.GetVoiceTrainTextsReply>() {
                        override fun onSucc(rsp: AiBotOuterClass.GetVoiceTrainTextsReply?) {
                            it.resume(rsp)
                        }

                        override fun onCodeFailed(code: Int, msg: String?) {
                            // The caller gets null first. Only after that, for code 11009, is the
                            // view asked to show the apply dialog.
                            it.resume(null)
                            if (code == 11009) {
                                view?.showApplyDialog()
                            }
                        }
                    })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    fun recreate() {
        // Needs an attached view with an activity, since both are force-unwrapped. Loading is
        // hidden again on both success and coded failure.
        view!!.activity!!.showLoading()
        val identity = VtUserCache.getInstance().aiIdentity
        AiModel.getInstance().clearVoice(identity.aiId, object : BaseCallback<AiBotOuterClass.ClearVoiceReply>() {
            override fun onSucc(rsp: AiBotOuterClass.ClearVoiceReply) {
                view?.activity?.hideLoading()
                var aiVoice = VtUserCache.getInstance().aiIdentity.aiVoice
                if (aiVoice == null) {
                    aiVoice = AiVoice()
                }
                aiVoice.soundState = SoundTrainState.None
                aiVoice.recreate = true
                // The updated voice is set on the identity read before the request, and that
                // object is what gets written back to the cache.
                identity.aiVoice = aiVoice
                VtUserCache.getInstance().aiIdentity = identity
                // The view is notified only after the cache holds the None state with recreate
                // set, so queryVoiceModelsStatus already ignores server status by then.
                view?.onRecreate()
            }

            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                view?.activity?.hideLoading()
            }

        })
    }
}
