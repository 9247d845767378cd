/*
 * Routes AI robot messages for the active conversation and sends recorded voice input to the AI.
 * Producers set liveData. The observer, registered once at init, passes on only messages whose
 * conversationId matches the one given to initialize. MsgQueue then posts those to its own
 * LiveData, which the UI reads through getQueueLiveData. sendRecordAudioMsg uses the same
 * conversationId to find the session, so initialize must run before it.
 */
package com.im.vt.aiwidget.msg

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.common.util.SimpleCallback
import com.common.util.UIHandler
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.app.config.AppConfig
import com.im.vt.manager.SessionManager
import com.im.vt.model.DataHelper
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.PlayState
import com.im.vt.model.entity.PlayVoice
import com.im.vt.model.helper.AiHelper
import com.im.vt.model.helper.MessageHelper
import com.im.vt.model.helper.VTHelper
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.utils.AppUtil

import java.io.File

/**
 * AI 机器人消息管理
 */
object MsgManager {

    private val queue = MsgQueue()
    var conversationId: String = ""
    val liveData = MutableLiveData<AiRobotMsg>()

    /**
     * Reads conversationId at delivery time, so initialize and reset change the filter without
     * registering again. A null message never matches and is dropped.
     */
    private val observer = Observer<AiRobotMsg> {
        if (it?.conversationId == conversationId) {
            queue.onNewMsg(it)
        }
    }

    init {
        // Goes through UIHandler because LiveData.observeForever must be called on the main
        // thread.
        UIHandler.run {
            liveData.observeForever(observer)
        }
    }

    fun initialize(conversationId: String) {
        this.conversationId = conversationId
    }

    /**
     * Exposes the queue output as read-only LiveData.
     */
    fun getQueueLiveData(): LiveData<AiRobotMsg> = queue.liveData
    fun onMsg(msg: AiRobotMsg) {
    }

    /**
     * After this, messages set on liveData no longer reach the queue, and nothing in this object
     * registers the observer again.
     */
    fun removeObserver() {
        UIHandler.run {
            liveData.removeObserver(observer)
        }
    }

    /**
     * Until initialize sets a new id, messages for the previous conversation are dropped.
     */
    fun reset() {
        conversationId = ""
        queue.reset()
    }

    fun sendRecordAudioMsg(content: String, audioList: MutableList<ByteArray>) {
        // Treats all whitespace and control characters as empty, so "  \n" is rejected with a
        // toast.
        if (content.trim { it <= ' ' }.isEmpty()) {
            Utils.toast(R.string.disallow_empty_msg)
            return
        }
        val message = MessageBuilder.createTextMessage(content)
        message.setAiVoice(false)
        message.setChecked(true)

        // Depends on initialize having set conversationId.
        val session = SessionManager.getSession(conversationId)

        val goodCommentId = session.aiBotId.toString()
        // 发送文本给ai
        VTHelper.getInstance().sendMessage(session, message, goodCommentId, object : SimpleCallback<ChatInfo>() {
            override fun onError(code: Int, desc: String?) {
                super.onError(code, desc)
                val msg = AiRobotMsg(conversationId, null, App.mContext.getString(R.string.comment_send_error), true, AiRobotMsg.STATE_NETWORK_ERROR)
                onMsg(msg)
            }

            override fun onSuccess(chatInfo: ChatInfo) {
                LogUtil.d(javaClass.name, "发送成功")
            }
        })

        // 保存音频
        val audioMsgPath = AppConfig.getDownloadPath() + "/" + message.getMessageId() + ".pcm"
        // Each chunk below is appended, so any old file must be removed first or stale audio would
        // remain in it.
        FileUtils.createFileByDeleteOldFile(audioMsgPath)
        // Chunks are written in list order, so three 3200-byte chunks give a 9600-byte PCM file
        // named after the message id.
        audioList.forEach {
            FileIOUtils.writeFileFromBytesByStream(audioMsgPath, it, true)
        }
        MessageHelper.getInstance().saveVoiceToMsg(message, File(audioMsgPath))
        AiHelper.addWaitVoiceTimer(conversationId, null)

        // 设置待播放语音
        DataHelper.setPlayVoice(
            PlayVoice(
                conversationId,
                "",
                AppUtil.getTimeForMM(),
                PlayState.Prepare
            )
        )
    }

    /**
     * 消息队列，收到的消息直接投递到 liveData
     */
    class MsgQueue {
        val liveData = MutableLiveData<AiRobotMsg>()
        private var msg: AiRobotMsg? = null
        private var currentIndex = 0
        private val mHandler = Handler(Looper.getMainLooper())

        fun onNewMsg(msg: AiRobotMsg) {
            // postValue works from any thread and delivers on the main thread; if several posts
            // arrive before dispatch, only the latest is seen.
            liveData.postValue(msg)
        }

        fun reset() {
            // Drops every pending callback of this handler, then sets null at once, so observers
            // receive null; this must run on the main thread.
            mHandler.removeCallbacksAndMessages(null)
            liveData.value = null
            msg = null
        }
    }
}
