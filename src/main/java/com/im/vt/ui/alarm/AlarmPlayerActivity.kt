/*
 * Full-screen alarm screen that can show over the lock screen, loops the alarm audio and shows its
 * background image. The alarm arrives either as a parcelled AiAlarmRealm or as a push payload.
 * initData decodes it, starts playback, reschedules or removes the alarm, and clears its
 * notifications. A button switches output between speaker and earpiece, and onDestroy restores the
 * audio state saved before the first switch. onNewIntent reloads only for a different alarm.
 */
package com.im.vt.ui.alarm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.common.util.MediaPlayerUtil
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.ActivityAlarmPlayerBinding
import com.im.vt.db.AiAlarmRealm
import com.im.vt.ext.getNextTime
import com.im.vt.ext.toAiAlarmRealm
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.AiAlarmUtils
import com.im.vt.utils.NotificationUtils
import com.vt.common.proto.NotifyCommonData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@RequiresPresenter(AlarmPlayerActivityPresenter::class)
class AlarmPlayerActivity : FragmentActivity() {

    private val binding by lazy {
        ActivityAlarmPlayerBinding.inflate(layoutInflater)
    }

    /**
     * One player serves the whole activity: it is reset for each alarm loaded and released in
     * onDestroy.
     */
    private val mediaPlayer = MediaPlayer()

    private val am: AudioManager by lazy {
        getSystemService(AUDIO_SERVICE) as AudioManager
    }

    /**
     * Saved on the first output toggle only and restored in onDestroy when audioRouteChanged is
     * true.
     */
    private var savedMode = AudioManager.MODE_NORMAL
    private var savedSpeakerphoneOn = false
    private var audioRouteChanged = false

    companion object {
        @JvmStatic
        fun makeIntent(context: Context, alarm: AiAlarmRealm): Intent {
            return Intent(context, AlarmPlayerActivity::class.java).apply {
                putExtra("alarm", alarm as Parcelable)
                // The aiId is used as the data URI so onNewIntent can tell alarms apart. Intents
                // with different data are also not equal under Intent.filterEquals.
                data = Uri.parse(alarm.aiId)
            }
        }

        @JvmStatic
        fun startActivity(
            context: Context,
            alarm: AiAlarmRealm,
            isPreview: Boolean,
            notificationId: Long
        ) {
            val intent = makeIntent(context, alarm)
            intent.putExtra("isPreview", isPreview)
            intent.putExtra("notificationId", notificationId)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * When newIntent is true and the extras cannot be used, the alarm already shown stays open
     * instead of finishing.
     */
    private fun initData(newIntent: Boolean) {
        MediaPlayerUtil.pause()

        val alarm = when {
            intent.hasExtra("alarm") -> {
                (intent.getParcelableExtra<Parcelable>("alarm") as? AiAlarmRealm)!!
            }

            intent.hasExtra("belvora_pro_data") -> {
                try {
                    // The payload is JSON whose "data" field holds a Base64-encoded WakeUpSetting
                    // protobuf. Any parse or decode error ends up in the catch below.
                    val data = intent.getStringExtra("belvora_pro_data")!!
                    val d = JSONObject(data)
                    NotifyCommonData.WakeUpSetting.parseFrom(
                        Base64.decode(
                            d.getString("data"),
                            Base64.DEFAULT
                        )
                    ).toAiAlarmRealm()
                } catch (e: Exception) {
                    if (!newIntent) finish()
                    return
                }
            }

            else -> {
                if (!newIntent) finish()
                return
            }
        }

        // reset returns the reused player to idle so a new data source can be set. prepareAsync
        // completes in the listener set in onCreate, which starts looping playback.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(this, Uri.parse(alarm.audioPath))
        mediaPlayer.prepareAsync()

        Glide.with(this).load(alarm.background).into(binding.image)

        // A next time of -1 is treated as no further ring, and the alarm is removed unless this is
        // a preview. Otherwise it is added again so its next ring is scheduled.
        if (alarm.getNextTime() == -1L && !intent.getBooleanExtra("isPreview", false)) {
            AiAlarmUtils.removeAiAlarm(alarm)
        } else {
            AiAlarmUtils.addAiAlarm(alarm)
        }

        // Runs on lifecycleScope, so the delayed notification cleanup is cancelled if the activity
        // is destroyed within 500 ms.
        lifecycleScope.launch {
            delay(500)
            NotificationUtils.cancelNotification(NotificationUtils.ALARM_ID)
            val notificationId = intent.getLongExtra("notificationId", 0)
            // An id of 0 is the default when no notificationId extra was passed, so no JPush
            // notification is removed.
            if (notificationId != 0L) {
                JPushInterface.removeLocalNotification(
                    this@AlarmPlayerActivity,
                    notificationId
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // setShowWhenLocked exists from API 27; older versions use the window flag. Both are set
        // before super.onCreate.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnClose.clickNoRepeat {
            finish()
        }

        // Starts in the selected state, meaning output goes to the speaker.
        binding.btnOutput.isSelected = true
        binding.btnOutput.setText(R.string.voice_already_open)

        binding.btnOutput.clickNoRepeat {
            // Saving only once keeps the original audio state, not an intermediate one, for
            // onDestroy to restore.
            if (!audioRouteChanged) {
                savedMode = am.mode
                savedSpeakerphoneOn = am.isSpeakerphoneOn
                audioRouteChanged = true
            }
            // Selected means speaker is active, so a press switches to earpiece output via
            // MODE_IN_COMMUNICATION. The next press returns to normal mode with the speakerphone
            // on.
            if (binding.btnOutput.isSelected) {
                am.mode = AudioManager.MODE_IN_COMMUNICATION
                am.isSpeakerphoneOn = false
                binding.btnOutput.setText(R.string.voice_already_close)
            } else {
                am.mode = AudioManager.MODE_NORMAL
                am.isSpeakerphoneOn = true
                binding.btnOutput.setText(R.string.voice_already_open)
            }
            binding.btnOutput.isSelected = !binding.btnOutput.isSelected
        }

        // The listener is set before initData calls prepareAsync, so every prepared alarm starts
        // playing.
        mediaPlayer.setOnPreparedListener {
            it.isLooping = true
            it.start()
        }

        initData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop throws IllegalStateException if the player never reached a playable state. Wrapping
        // it lets release and the audio restore still run.
        runCatching {
            mediaPlayer.stop()
        }
        mediaPlayer.release()
        if (audioRouteChanged) {
            am.mode = savedMode
            am.isSpeakerphoneOn = savedSpeakerphoneOn
        }
        NotificationUtils.cancelNotification(NotificationUtils.ALARM_ID)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // The same alarm arriving again is ignored, so playback continues without restarting.
        if (intent.data != newIntent.data) {
            // Replacing the activity's intent makes initData read the new extras.
            intent = newIntent
            initData(true)
        }
    }
}
