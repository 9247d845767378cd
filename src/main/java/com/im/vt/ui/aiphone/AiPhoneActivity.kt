/*
 * Runs a voice call with an AI. On start it plays a looping ringtone, routes sound to the speaker,
 * mutes the microphone and asks the server to open the call. After that, EventBus events drive
 * each turn. "ai_call_voice_play" streams reply text into the view. "ai_voice_stream" feeds reply
 * PCM into the visualizer and, on the last chunk, opens the real-time speech recognizer. Final
 * recognized text gathers in pinnedText and is sent by a delayed task, which mutes the microphone
 * again until the next reply. Named UIHandler tasks hold the send delay and the connect deadline,
 * and onDestroy releases players, stops streams and tells the server the call ended.
 */
package com.im.vt.ui.aiphone

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.common.util.AudioTrackUtil
import com.common.util.MediaPlayerUtil
import com.common.util.SimpleCallback
import com.common.util.UIHandler
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.aiwidget.msg.AiRobotMsg
import com.im.vt.aiwidget.voice.ifly.media.PcmAudioPlayer
import com.im.vt.databinding.ActivityAiPhoneBinding
import com.im.vt.db.AiBodyRealm
import com.im.vt.ext.parseFftData
import com.im.vt.manager.SessionManager
import com.im.vt.model.AiChatModel
import com.im.vt.model.DataHelper
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.PlayState
import com.im.vt.model.entity.PlayVoice
import com.im.vt.model.helper.AiHelper
import com.im.vt.model.helper.AudioTextHelper
import com.im.vt.model.helper.VTHelper
import com.im.vt.network.BaseCallback
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.VibrateUtil
import com.vt.common.proto.AiBodyOuterClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AI通话场景
 */
class AiPhoneActivity : BaseActivity<BasePresenter<Any>>() {


    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityAiPhoneBinding by lazy {
        ActivityAiPhoneBinding.inflate(layoutInflater)
    }

    private lateinit var conversationId: String
    private lateinit var aiId: String
    private lateinit var chatInfo: ChatInfo
    private lateinit var aiBodyRealm: AiBodyRealm
    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Final recognizer segments joined since the last startRecording reset; the "ResponseText"
     * task sends them.
     */
    private var pinnedText: String = ""

    /**
     * 返回文字超时，开始发送消息
     */
    private fun addResponseTextTimeout() {
        // Scheduled 2000 ms after a recognizer result while recording; blank text is dropped by
        // sendRecordAudioMsg, so a delay with only partial results sends nothing.
        UIHandler.run("ResponseText", {
            sendRecordAudioMsg(pinnedText)
        }, 2000)
    }

    /**
     * rtasr连接超时
     */
    private fun addRtasrConnectTimeout() {
        // Only one deadline is kept, so failures retried every 3 s do not push the 10 s limit
        // forward; if nothing removes it in time, the call ends.
        if (UIHandler.hasTask("RtasrConnect")) {
            return
        }
        UIHandler.run("RtasrConnect", {
            Utils.toast(R.string.connect_err)
            finish()
        }, 10000)
    }

    /**
     *
     * [isCallEnd] 是否是结束通话，true:挂断通话，false:尝试建立通话
     */
    private fun aiCallSetting(conversationId: String, isCallEnd: Boolean) {
        LogUtil.d(TAG, "aiCallSetting --> conversationId:$conversationId  isCallEnd:$isCallEnd")
        // With isCallEnd false this opens the call and with true it ends it; success has no
        // visible effect, while a failure code closes the screen.
        AiChatModel.getInstance().aiCallSetting(conversationId, isCallEnd, object : BaseCallback<AiBodyOuterClass.AiCallRsp>() {

            override fun onSucc(rsp: AiBodyOuterClass.AiCallRsp) {
            }

            override fun onCodeFailed(code: Int, msg: String?) {
                super.onCodeFailed(code, msg)
                LogUtil.d(TAG, "aiCallSetting --> onCodeFailed  code:$code  msg:$msg")
                Utils.toast(R.string.connect_err)
                finish()
            }

        })
    }

    private fun initData() {
        // The AI speaks first, so the system microphone stays muted until startRecording runs
        // after the last voice chunk.
        audioManager.isMicrophoneMute = true
        aiCallSetting(chatInfo.conversionId, false)
        AiHelper.addWaitVoiceTimer(conversationId, null)
        DataHelper.setPlayVoice(
            PlayVoice(
                conversationId,
                "",
                AppUtil.getTimeForMM(),
                PlayState.Prepare
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        aiId = intent.getStringExtra("aiId") ?: ""
        conversationId = intent.getStringExtra("conversationId") ?: ""
        // Throws if no session exists for this id; a missing extra becomes an empty id and goes
        // through the same lookup.
        chatInfo = SessionManager.getSession(conversationId)!!
        aiBodyRealm = AiChatModel.getInstance().getAi(aiId)!!
        ImmersionBar.with(this).transparentStatusBar().init()
        // Returning true consumes every touch, so the text view cannot be scrolled or selected by
        // hand.
        binding.msgList.setOnTouchListener { _, _ ->
            true
        }
        // The mic shows as on but is disabled and half transparent until startRecording enables
        // it.
        binding.btnMic.isSelected = true
        binding.btnMicText.setText(R.string.microphone_already_open)
        binding.btnMic.isEnabled = false
        binding.btnMic.alpha = 0.5f
        binding.aiName.text = chatInfo.name
        Glide.with(this).load(aiBodyRealm.background).centerCrop().into(binding.bgView)
        binding.btnOutput.isSelected = true
        binding.btnOutput.setText(R.string.voice_already_open)
        // The speaker toggle is debounced to 1000 ms and flips between speaker and earpiece
        // routing.
        binding.btnOutput.clickNoRepeat(1000L) {
            binding.btnOutput.isSelected = !binding.btnOutput.isSelected
            binding.btnOutput.text = if (binding.btnOutput.isSelected) getString(R.string.voice_already_open) else getString(R.string.voice_already_close)
            setSpeakerphoneOn(binding.btnOutput.isSelected)
        }
        binding.btnClose.clickNoRepeat {
            finish()
        }
        binding.bgView.clickNoRepeat {
            binding.btnGroup.visibility = if (binding.btnGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // The shadows follow the button group's visibility as it stands after the toggle
            // above.
            binding.topShadow.visibility = if (binding.btnGroup.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.bottomShadow.visibility = if (binding.btnGroup.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        binding.btnMic.clickNoRepeat {
            binding.btnMic.isSelected = !binding.btnMic.isSelected
            if (binding.btnMic.isSelected) {
                binding.btnMicText.setText(R.string.microphone_already_open)
                binding.btnMicAnim.setAnimation("anim_mic_recording.json")
                binding.btnMicAnim.playAnimation()
                startRecording()
            } else {
                binding.btnMicText.setText(R.string.microphone_already_close)
                // Cancels the connect deadline first, so closing the recognizer on purpose does
                // not end the call.
                UIHandler.removeTask("RtasrConnect")
                binding.btnMicAnim.cancelAnimation()
                binding.btnMicAnim.progress = 0f
                binding.btnMicAnim.setImageResource(R.mipmap.ic_ai_call_microphone_off)
                AudioTextHelper.closeRtasrCient()
                // The visualizer is reset once now and again after 200 ms; the second reset
                // overwrites any value still queued by postValue in setPCMData.
                binding.visualizer.data.setValue(byteArrayOf(0))
                lifecycleScope.launch {
                    delay(200)
                    binding.visualizer.data.setValue(byteArrayOf(0))
                }

            }
        }

    }

    private fun loadStreamMsg(msgId: String) {
        // A stream already running for this id is left alone, so repeated play events do not
        // restart it; the release stops the ringtone when the first reply arrives.
        if (MsgStreamHelper.isStreaming(msgId)) {
            return
        }
        MediaPlayerUtil.release()
        MsgStreamHelper.toStream(msgId) {
            updateMsg(it)
        }
    }

    private fun sendRecordAudioMsg(content: String) {
        LogUtil.d(TAG, "发送消息 -- > $content")
        if (content.isBlank()) {
            return
        }
        val msg = MessageBuilder.createTextMessage(content)
        msg.isAiVoice = true
        VTHelper.getInstance().sendMessage(
            chatInfo,
            msg,
            aiId,
            object : SimpleCallback<ChatInfo>() {
                override fun onSuccess(chatInfo: ChatInfo) {
                    LogUtil.d(TAG, "发送成功")
                }
            })
        // After sending, the microphone is muted both at the system and in the recognizer, and the
        // button is disabled until the reply's last chunk calls startRecording.
        vibrate()
        AiHelper.addWaitVoiceTimer(conversationId, null)
        DataHelper.setPlayVoice(
            PlayVoice(
                conversationId,
                "",
                AppUtil.getTimeForMM(),
                PlayState.Prepare
            )
        )
        audioManager.isMicrophoneMute = true
        AudioTextHelper.setMicrophoneMute(true)
        binding.btnMic.isEnabled = false
        binding.btnMic.alpha = 0.5f
        binding.btnMicAnim.cancelAnimation()
        binding.btnMicAnim.progress = 0f
        binding.visualizer.data.setValue(byteArrayOf(0))
        // Delayed so the loading animation starts after the visualizer reset above.
        lifecycleScope.launch {
            delay(200)
            binding.visualizer.startLoadingAnim()
        }
    }

    private fun setPCMData(pcm: ByteArray) {
        // Empty chunks skip the visualizer, but onEvent still checks their last-chunk flag.
        if (pcm.isEmpty()) {
            return
        }
        binding.visualizer.stopLoadingAnim()
        // Assumes the FFT result has at least 50 values; copyOfRange(0, 50) throws on a shorter
        // array.
        parseFftData(pcm)?.let {
            val data = it.copyOfRange(0, 50)
            binding.visualizer.data.postValue(data)
        }
    }

    /**
     * 设置扬声器模式
     */
    private fun setSpeakerphoneOn(on: Boolean) {
        LogUtil.d("audioManager.mode=" + audioManager.mode)
        PcmAudioPlayer.setSpeakerOn(on)
        // Speaker on uses MODE_NORMAL; off switches to MODE_IN_COMMUNICATION, which sends voice
        // output to the earpiece.
        if (on) {
            audioManager.isSpeakerphoneOn = true
            audioManager.mode = AudioManager.MODE_NORMAL
        } else {
            audioManager.isSpeakerphoneOn = false
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        }
    }

    /**
     * 开始录制声音
     */
    private fun startRecording() {
        LogUtil.d(TAG, "startRecording")
        // Also reached from the delayed retry and from events, which can arrive after the screen
        // is destroyed.
        if (isDestroyed) {
            return
        }
        vibrate()
        audioManager.isMicrophoneMute = false
        binding.btnMic.isEnabled = true
        binding.btnMic.alpha = 1f
        // If the user switched the mic off, the system mic is still unmuted and the button
        // enabled, but no recognizer is opened.
        if (binding.btnMic.isSelected) {
            binding.btnMicAnim.playAnimation()
            pinnedText = ""
            AudioTextHelper.setMicrophoneMute(false)
            AudioTextHelper.openRtasrCient(
                { isFinally, text ->
                    LogUtil.d(TAG, "startRecording --> isFinally:$isFinally  text:$text")
                    // The send delay is scheduled again on each result while recording.
                    if (AudioTextHelper.isRecording()) {
                        addResponseTextTimeout()
                    }
                    // Only final segments are kept; finals "hello " then "world" give "hello
                    // world".
                    if (isFinally) {
                        pinnedText += text
                    }
                },
                {
                    LogUtil.d(TAG, "连接失败")
                    // Retries only while the button is enabled, not in the muted wait after a
                    // send: close, reopen after 3000 ms, and arm the 10 s deadline.
                    if (binding.btnMic.isEnabled) {
                        AudioTextHelper.closeRtasrCient()
                        UIHandler.run({ startRecording() }, 3000)
                        addRtasrConnectTimeout()
                    }
                },
                {
                },
                null,
                {
                    // This last callback cancels the connect deadline.
                    UIHandler.removeTask("RtasrConnect")
                }
            )
        }
    }

    /**
     * 停止录音
     */
    private fun stopRecordAudio() {
        // Both named tasks are cancelled before closing, so neither fires against a closed
        // recognizer.
        UIHandler.removeTask("RtasrConnect")
        UIHandler.removeTask("ResponseText")
        AudioTextHelper.closeRtasrCient()
    }

    private fun stopSession() {
        // Clears the system mute set by this screen; the server is told the call ended as the
        // final step.
        audioManager.isMicrophoneMute = false
        MsgStreamHelper.stopStream()
        MsgBracketsHelper.clear()
        AudioTrackUtil.release()
        MediaPlayerUtil.release()
        DataHelper.clearPlayVoice()
        stopRecordAudio()
        aiCallSetting(chatInfo.conversionId, true)
    }

    private fun updateMsg(msg: AiRobotMsg) {
        LogUtil.d(TAG, "updateMsg --> msg:${msg.msg}")
        // The status switches to connected only for the first message; isSelected marks that this
        // has happened, and the label hides 2 s later.
        if (binding.tvCallStatus.visibility == View.VISIBLE && !binding.tvCallStatus.isSelected) {
            binding.tvCallStatus.isSelected = true
            binding.tvCallStatus.setText(R.string.call_connected)
            lifecycleScope.launch {
                delay(2000)
                binding.tvCallStatus.visibility = View.GONE
            }
        }
        // Only the latest message is shown: the text is replaced, not added to, each time.
        binding.msgList.setText("")
        binding.msgList.append("\n")
        binding.msgList.append(msg.msg)
    }

    private fun vibrate() {
        VibrateUtil.vibrate(this, 150L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops other playback before this screen's ringtone, which loops until loadStreamMsg
        // releases the player.
        MediaPlayerUtil.stop()
        EventBusUtil.register(this)
        setContentView(binding.root)
        setSpeakerphoneOn(true)
        initView()
        initData()
        MediaPlayerUtil.play(assets.openFd("sound/calling/SerenadeChime.mp3"))
        MediaPlayerUtil.setLooping(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
        // Restores speaker routing and MODE_NORMAL so the earpiece mode does not outlast the
        // screen.
        setSpeakerphoneOn(true)
        stopSession()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "ai_voice_stream" -> {
                // Payload order is message id, PCM chunk, last-chunk flag.
                val msgId = event.array[0] as String
                val pcm = event.array[1] as ByteArray
                val isLast = event.array[2] as Boolean
                setPCMData(pcm)
                if (isLast) {
                    startRecording()
                }
            }
            "ai_call_voice_play" -> {
                val messageId = event.data as String
                loadStreamMsg(messageId)
            }
            "ai_call_server_hangup" -> {
                Utils.toast(R.string.try_end)
                finish()
            }
            "ai_msg_timeout" -> {
                // Compared with this call's conversation id; timeouts for other conversations are
                // ignored.
                val messageId = event.data as String?
                if (chatInfo.conversionId == messageId) {
                    Utils.toast(R.string.receive_msg_timeout)
                    finish()
                }
            }
        }
    }

    companion object {
        private const val TAG = "AiPhoneActivity"

        @JvmStatic
        fun startActivity(context: Context, conversationId: String, aiId: String) {
            // Drops fast repeated taps; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
            // this screen.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            val intent = Intent(context, AiPhoneActivity::class.java)
            intent.putExtra("conversationId", conversationId)
            intent.putExtra("aiId", aiId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
}
