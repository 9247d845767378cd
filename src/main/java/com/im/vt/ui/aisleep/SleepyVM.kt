/*
 * Loads voice stories for an AI id, groups them by category into SleepyType lists published
 * through sleepyData, and plays a chosen story's audio on loop. Both network calls are callback
 * APIs wrapped in suspendCoroutine on Dispatchers.IO, so callers get a Boolean or a File instead
 * of a callback. Playback state lives in the companion object and is shared by every instance, so
 * onCleared of any instance stops playback and clears the stored URL.
 */
package com.im.vt.ui.aisleep

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alex.voice.listener.OnDownloadListener
import com.alex.voice.netWork.VoiceDownloadUtil
import com.common.util.MediaPlayListener
import com.common.util.MediaPlayerUtil
import com.common.util.log.LogUtil
import com.im.vt.app.App
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SleepyVM : ViewModel() {
    companion object {
        /**
         * Set only after a download succeeds in playAudio and cleared by stopAudio, so
         * currentAudioPath gives the URL of the track last started rather than one still loading.
         */
        private var currentVoiceUrl: String = ""

        /**
         * Turns the download callback into a suspend result: success resumes with the file,
         * failure resumes with null, and progress is only logged. Any thrown error also yields
         * null.
         */
        private suspend fun getAudioFile(url: String): File? = try {
            withContext(Dispatchers.IO) {
                suspendCoroutine<File?> { continuation ->
                    VoiceDownloadUtil.instance().download(url, object : OnDownloadListener {
                        override fun onDownloadSuccess(file: File) {
                            LogUtil.d(javaClass.name, "下载成功:$url---${file.path}")
                            continuation.resume(file)
                        }

                        override fun onDownloadFailed(e: Exception) {
                            LogUtil.e(javaClass.name, "下载异常", e)
                            continuation.resume(null)
                        }

                        override fun onDownloading(progress: Int) {
                            LogUtil.d(javaClass.name, "下载进度 progress:$progress")
                        }

                    })
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        fun currentAudioPath() = currentVoiceUrl
        fun pauseAudio() {
            MediaPlayerUtil.pause()
        }

        suspend fun playAudio(url: String) : Boolean {
            // Pausing first silences the old track during the download. If the download fails, the
            // old track stays paused and currentVoiceUrl keeps its earlier value.
            MediaPlayerUtil.pause()
            val file = getAudioFile(url) ?: return false
            currentVoiceUrl = url
            MediaPlayerUtil.play(App.getContext(), file.absolutePath, object : MediaPlayListener {
                override fun onPrepared() {
                    MediaPlayerUtil.setLooping(true)
                    LogUtil.d(javaClass.name, "开始播放")
                }

                override fun onCompletion() {
                    LogUtil.d(javaClass.name, "播放完成")
                }
            })
            return true
        }

        fun resumeAudio() {
            // Looping is set again because stopAudio turns it off.
            MediaPlayerUtil.setLooping(true)
            MediaPlayerUtil.start()
        }

        fun stopAudio() {
            MediaPlayerUtil.setLooping(false)
            MediaPlayerUtil.stop()
            currentVoiceUrl = ""
        }
    }

    private fun mockData(): List<SleepyType> {
        return (0 until 3).map {
            SleepyType("测试type${it}", (0 until 10).map { m ->
                SleepyItem("测试 item：${it}-${m}", "", "", false)
            })
        }
    }

    /**
     * groupBy keeps categories in order of first appearance, so stories in categories A, B, A give
     * two types: A with two items, then B with one. Each item's last flag starts false.
     */
    fun mapToItem(list: List<AiBodyOuterClass.VoiceStory>): List<SleepyType> {
        return list.groupBy { it.categoryName }.map {
            SleepyType(it.key, it.value.map { item ->
                SleepyItem(item.name, item.img, item.url, false)
            })
        }
    }

    val sleepyData: MutableLiveData<List<SleepyType>> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        stopAudio()
    }

    suspend fun updateSleepyData(aiId: String): Boolean = try {
        withContext(Dispatchers.IO) {
            suspendCoroutine<Boolean> { continuation ->
                AiChatModel.getInstance().getAllVoiceStories(
                    aiId,
                    object : BaseCallback<AiBodyOuterClass.GetAllVoiceStoriesRsp>() {
                        override fun onSucc(rsp: AiBodyOuterClass.GetAllVoiceStoriesRsp?) {
                            continuation.resume(true)
                            // postValue is used because the callback may run off the main thread.
                            // A null response posts an empty list, and the caller is resumed with
                            // true before the list is posted.
                            sleepyData.postValue(mapToItem(rsp?.voiceStoriesList ?: emptyList()))
                        }

                        override fun onCodeFailed(code: Int, msg: String?) {
                            LogUtil.e("getAllVoiceStories failed---code:$code ---msg:$msg")
                            continuation.resume(false)
                        }
                    }
                )
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}
