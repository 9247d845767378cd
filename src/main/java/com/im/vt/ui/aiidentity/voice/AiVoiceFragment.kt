/*
 * Guides the user through recording voice samples for an AI voice and then shows the training
 * result. The presenter's `SoundTrainState` picks one of four screens: the environment check
 * (`stepCheckRecordEnv`), page-by-page reading (`stepRecordProgress`), waiting for training
 * (`stepRecordCompleted`) and playback of the trained voice (`stepTrainCompleted`). A 5-second
 * environment sample ends through the recorder's max-duration callback in `stopRecord(1)`, which
 * validates it and loads the texts into the pager. Every recording is written to the one cache
 * file `mRecordFile`, and one `MediaPlayer` is shared by all playback. `recordIndex` marks the
 * first page not yet recorded and decides which buttons are enabled.
 */
package com.im.vt.ui.aiidentity.voice

import android.annotation.SuppressLint
import android.graphics.Rect
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.audiofx.Visualizer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.zenbetro.filepicker.util.UiUtils
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.databinding.DialogQuitMakeAiImageBinding
import com.im.vt.databinding.FragmentAiCreatorVoiceBinding
import com.im.vt.databinding.ItemVoiceStoryBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.isUrl
import com.im.vt.ext.showLoading
import com.im.vt.media.MyApplication
import com.im.vt.permission.DialogManager
import com.im.vt.ui.aiidentity.AiIdentityActivity
import com.im.vt.ui.common.MessageDialog
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.ui.view.ViewBindingHolder
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.TextStyleUtil
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.vt.common.proto.AiBotOuterClass
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosted with `AiVoicePresenter`, which supplies `voiceState` and the suspend calls used for
 * checking, uploading and completing recordings. `onQueryState`, `onRecreate` and
 * `showApplyDialog` are public entry points called from outside the fragment.
 */
@SuppressLint("SetTextI18n")
@RequiresPresenter(AiVoicePresenter::class)
class AiVoiceFragment : BaseFragment<AiVoicePresenter>() {

    companion object {
        fun newInstance(): AiVoiceFragment = AiVoiceFragment()
    }

    override fun getFragmentLayout() = R.layout.fragment_ai_creator_voice
    /**
     * Resolved on first access through `requireView()`, so it must not be touched before the
     * fragment has a view; `requireView` throws in that case.
     */
    private val binding by lazy { FragmentAiCreatorVoiceBinding.bind(requireView()) }

    /**
     * Holds the latest environment-failure dialog so that `showApplyDialog` can dismiss it before
     * opening its own.
     */
    private var checkDialog: AlertDialog? = null
    /**
     * Texts to read, one per pager page; the list index equals the page position and the adapter
     * reads from it directly.
     */
    private val items = arrayListOf<AiBotOuterClass.GetVoiceTrainTextsReply.Text>()
    /**
     * Uploaded recordings, kept in index order with `items` for pages before `recordIndex`;
     * playback falls back to an entry's `voiceUrl` when no local recording exists.
     */
    private val recordedItem = arrayListOf<AiBotOuterClass.VoiceText>()

    /**
     * Nothing is loaded here; the texts are fetched only after the environment check passes, in
     * `stopRecord(1)`.
     */
    override fun loadData() {

    }

    /**
     * Timer coroutine for the elapsed-time label of a user-controlled recording; `stopRecord` and
     * hiding the fragment cancel it.
     */
    private var recordJob: Job? = null

    /**
     * Registered in `onViewCreated` and unregistered in `onDestroyView`. Only the
     * "update_ai_identity" event is handled, and it re-queries training status; other event names
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "update_ai_identity" -> {
                presenter.queryVoiceModelsStatus()
            }
        }
    }

    /**
     * Teardown releases the recorder (`stopRecord(0)` starts no follow-up), stops the player
     * inside `runCatching` because `stop()` throws in some player states, and releases the
     * visualizer kept in the `animVoice` tag. The player itself lives until `onDestroy`.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtil.unregister(this)
        stopRecord(0)
        runCatching { mMediaPlayer.stop() }
        (binding.animVoice.tag as? Visualizer)?.release()
        recordJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is created once per fragment instance, so it is released here and cannot be
        // used afterwards.
        mMediaPlayer.release()
    }

    /**
     * When the fragment is shown, the screen is rebuilt from the cached state and then refreshed
     * from the server. When it is hidden, recording stops without a follow-up, playback pauses and
     * resets its icon, and the timer is cancelled.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            when (presenter.voiceState.soundState) {
                // Restarts the environment check, which begins a new 5-second sample recording.
                SoundTrainState.None, SoundTrainState.Fail -> {
                    stepCheckRecordEnv()
                }

                SoundTrainState.Training -> {
                    stepRecordCompleted()
                }

                SoundTrainState.Complete -> {
                    stepTrainCompleted()
                }

                else -> {}
            }
            presenter.queryVoiceModelsStatus()
        } else {
            stopRecord(0)
            if (mMediaPlayer.isPlaying) {
                mMediaPlayer.pause()
                binding.btnPlay.setImageResource(R.mipmap.btn_play)
            }
            recordJob?.cancel()
        }
    }

    /**
     * The dialog appears only while the fragment is visible and attached. It cannot be cancelled,
     * so the user has to confirm, and confirming restarts the environment check if the fragment is
     * still visible.
     */
    private fun checkEnvFail(reason: String = App.getContext().getString(R.string.too_loud)) {
        if (!isHidden && isAdded) {
            checkDialog = MessageDialog(requireActivity(), reason)
                    .setTitle(null)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm) { dialogInterface, _ ->
                        if (!isHidden)
                            stepCheckRecordEnv()
                        dialogInterface.dismiss()
                    }.show()
        }
    }

    /**
     * Applies a status reply. Queue details are shown only while training, and the screen is then
     * switched to match `state`.
     */
    fun onQueryState(state: SoundTrainState, startAt: Long, durationAt: Long, durationNum: Int) {
        binding.waitLl.isVisible = state == SoundTrainState.Training

        if (state == SoundTrainState.Training) {
            binding.tvQueueNumber.isVisible = true
            binding.tvQueueNumber.text = getString(R.string.line_up_num, durationNum)
            // Whole minutes, truncated by integer division: 150 gives 2 and 59 gives 0.
            val minute = (durationAt / 60).toInt()
            val text = getString(R.string.predict_wait_time, minute)
            // The colour runs from the first occurrence of the minute digits to the end of the
            // text. If the same digits appear earlier in the sentence, the span starts there
            // instead.
            val waitText = TextStyleUtil.getColorTextSpanned(
                R.color.color_FFF9DFB4, text, text.indexOf(minute.toString(), 0), text.length
            )
            binding.tvWaitTime.text = waitText
        }
        when (state) {
            SoundTrainState.None, SoundTrainState.Fail -> {
                // The check restarts only when the button bar is hidden, so a status reply that
                // arrives during the check or the reading steps does not interrupt a recording.
                if (binding.buttonBar.visibility != View.VISIBLE) {
                    stepCheckRecordEnv()
                }

            }

            SoundTrainState.Training -> {
                stepRecordCompleted()
            }

            SoundTrainState.Complete -> {
                stepTrainCompleted()
            }

            else -> {}
        }
    }

    /**
     * Replays the "shown" path: chooses a screen from the cached state and then re-queries the
     * server.
     */
    fun onRecreate() {
        onHiddenChanged(false)
    }

    /**
     * The dialog's buttons are relabelled. `tvConfirm` gets the "cancel" text and only dismisses,
     * while `tvCancel` dismisses and runs `onConfirm`. The close icon and tapping outside only
     * dismiss.
     */
    private fun showRecreateDialog(onConfirm: () -> Unit) {
        val binding: DialogQuitMakeAiImageBinding =
                DialogQuitMakeAiImageBinding.inflate(layoutInflater)
        val bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.setCancelable(true)
        binding.tvContent.text = getString(R.string.recreate_voice_tips)
        binding.tvConfirm.text = getString(R.string.cancel)
        binding.closeIv.setOnClickListener { bottomSheetDialog.dismiss() }
        binding.tvCancel.setOnClickListener { bottomSheetDialog.dismiss();onConfirm() }
        binding.tvConfirm.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBusUtil.register(this)
        // One offscreen page keeps the neighbouring pages laid out, so the overlap produced by the
        // page transformer below stays visible.
        binding.viewPager.offscreenPageLimit = 1
        // Consumes every touch, so the seek bar only displays progress; its value is set from page
        // changes.
        binding.stepSeekBar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?) = true
        })
        // Shifts each page by -45dp per unit of position so neighbours peek in: position 1 moves
        // -45dp and position -1 moves +45dp.
        binding.viewPager.setPageTransformer { page, position ->
            page.translationX =
                    UiUtils.dpToPx(requireActivity(), -45f) * position
        }
        // 添加ItemDecoration，设置页面边距
        binding.viewPager.addItemDecoration(object : RecyclerView.ItemDecoration() {
            @SuppressLint("RestrictedApi")
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // 设置每个Item的左右边距为30dp，下边距为5dp
                outRect.left = UiUtils.dpToPx(requireActivity(), 30f)
                outRect.right = UiUtils.dpToPx(requireActivity(), 30f)
                outRect.bottom = UiUtils.dpToPx(requireActivity(), 5f)
            }
        })
        // Keeps the seek bar and the 1-based page label in step with the pager. It also resets the
        // recording controls for the new page, and that reset deletes the local recording.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.stepSeekBar.progress = position
                binding.tvCurrentPage.text = (position + 1).toString()
                stepRecordProgress(position)
            }
        })
        binding.viewPager.adapter = mAdapter
        with(ClickUtils) {
            // Toggles playback. When starting, the local file is played if it exists, otherwise
            // the uploaded URL for the current page. Changing page deletes the local file, so
            // pages visited again play their uploaded version.
            binding.btnPlayBack.setOnSingleClickListener {
                if (mMediaPlayer.isPlaying) {
                    mMediaPlayer.stop()
                } else {
                    mMediaPlayer.reset()
                    if (mRecordFile.exists()) {
                        mMediaPlayer.setDataSource(mRecordFile.absolutePath)
                    } else {
                        mMediaPlayer.setDataSource(recordedItem[binding.viewPager.currentItem].voiceUrl)
                    }
                    mMediaPlayer.setOnPreparedListener { it.start() }
                    mMediaPlayer.prepareAsync()
                }
            }

            // While the reading panel is shown, the button stops a running recording (action 2
            // enables playback and next) or starts one. Otherwise it jumps to the first page.
            binding.btnRecord.setOnSingleClickListener {
                if (binding.recordingProgress.isVisible) {
                    if (mMediaRecorder != null) {
                        stopRecord(2)
                    } else {
                        // `Int.MAX_VALUE` marks a user-stopped recording. `startRecord` checks for
                        // this value to show the stop icon and start the timer.
                        startRecord(isEnvVoice = false, duration = Int.MAX_VALUE)
                    }
                } else {
                    binding.viewPager.setCurrentItem(0)
                }

            }

            // Uploads the current recording for the current text. A null URL is turned into an
            // exception, which is caught and printed. Loading is hidden on both success and
            // failure.
            binding.btnDone.setOnSingleClickListener {
                activity?.showLoading()
                lifecycleScope.launch {
                    try {
                        val url = presenter.createVoice(
                            items[binding.viewPager.currentItem].id, mRecordFile
                        ) ?: throw Exception("创建失败")
                        if (binding.viewPager.currentItem + 1 < items.size) {
                            // On the frontier page the URL is inserted at that index and the
                            // frontier moves on. Example: with `recordIndex` 2 on page 2, entry 2
                            // is added, `recordIndex` becomes 3 and the pager moves to page 3.
                            if (binding.viewPager.currentItem == recordIndex) {
                                recordIndex += 1
                                recordedItem.add(
                                    binding.viewPager.currentItem,
                                    AiBotOuterClass.VoiceText.newBuilder().setVoiceUrl(url).build()
                                )
                                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                            } else {
                                // Re-recording an earlier page replaces that entry's URL and
                                // leaves `recordIndex` unchanged.
                                recordedItem[binding.viewPager.currentItem] =
                                    recordedItem[binding.viewPager.currentItem].newBuilderForType()
                                        .setVoiceUrl(url).build()
                                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                                // 刷新跳转后的下一句录音状态
                                stepRecordProgress(binding.viewPager.currentItem)
                            }
                        } else {
                            // On the last page the whole group is submitted using the id from
                            // `queryVoiceTexts`. A null reply is treated as a failure.
                            val reply = presenter.completeVoiceRecord(voiceTextGroupId)
                            if (reply != null) {
                                stepRecordCompleted()
                            } else {
                                throw Exception("合成失败")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity?.hideLoading()
                }
            }

            // Plays the trained voice. URLs that are blank or that `isUrl` rejects are ignored.
            binding.btnPlay.setOnSingleClickListener {
                presenter.voiceState.soundTrainUrl?.let { url ->
                    if (url.isBlank() || !url.isUrl()) return@setOnSingleClickListener
                    if (mMediaPlayer.isPlaying) {
                        mMediaPlayer.pause()
                        binding.btnPlay.setImageResource(R.mipmap.btn_play)
                    } else {
                        // `getSelectedTrack` throws when the player has no prepared source, for
                        // example after a reset. An exception therefore means the URL must be
                        // loaded fresh; otherwise the paused track is resumed.
                        val needPlay = try {
                            mMediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO)
                            false
                        } catch (e: Exception) {
                            true
                        }
                        if (needPlay) {
                            (binding.animVoice.tag as? Visualizer)?.release()
                            val visualizer = Visualizer(mMediaPlayer.audioSessionId)
                            // `getCaptureSizeRange` returns the minimum and the maximum; index 1
                            // selects the largest capture size.
                            visualizer.captureSize = Visualizer.getCaptureSizeRange()[1]

                            // 设置数据获取监听器
                            visualizer.setDataCaptureListener(
                                object : Visualizer.OnDataCaptureListener {
                                    // Left empty because waveform capture is turned off in the
                                    // registration below.
                                    override fun onWaveFormDataCapture(
                                        visualizer: Visualizer, waveform: ByteArray, samplingRate: Int
                                    ) {
                                    }

                                    override fun onFftDataCapture(
                                        visualizer: Visualizer, fft: ByteArray, samplingRate: Int
                                    ) {
                                        // 原始 FFT 数据
                                        binding.animVoice.data = (
                                            fft.copyOfRange(
                                                0, minOf(100, fft.size)
                                            )
                                        )
                                        // Playback progress as a percentage: 30000 ms played of
                                        // 120000 ms gives 25.
                                        binding.animVoice.process = (
                                            mMediaPlayer.currentPosition * 100.0f / mMediaPlayer.duration
                                        )
                                    }

                                }, Visualizer.getMaxCaptureRate(), false, true
                            )
                            // Reset clears the previous source. If `setDataSource` fails, the new
                            // visualizer is released and playback is abandoned with the play icon
                            // unchanged.
                            mMediaPlayer.reset()
                            runCatching { mMediaPlayer.setDataSource(url) }.onFailure {
                                visualizer.release()
                                return@setOnSingleClickListener
                            }
                            // At the end of the clip the animation stops and the icon returns to
                            // "play"; the next tap resumes through the probe path above.
                            mMediaPlayer.setOnCompletionListener {
                                visualizer.enabled = false
                                binding.btnPlay.setImageResource(R.mipmap.btn_play)
                            }
                            // Preparation is asynchronous, so starting, switching the icon and
                            // enabling the visualizer all wait for this callback.
                            mMediaPlayer.setOnPreparedListener {
                                it.start()
                                binding.btnPlay.setImageResource(R.mipmap.btn_pause)
                                visualizer.enabled = true
                            }
                            mMediaPlayer.prepareAsync()
                            // Stored on the view so that later resumes and teardown can reach this
                            // visualizer.
                            binding.animVoice.tag = visualizer
                            return@setOnSingleClickListener
                        }
                        // Resume path: the already prepared source continues, and the stored
                        // visualizer is re-enabled.
                        mMediaPlayer.start()
                        binding.btnPlay.setImageResource(R.mipmap.btn_pause)
                        (binding.animVoice.tag as Visualizer).enabled = true
                    }
                }
            }
        }
        // Confirming the dialog asks the presenter to start over; `voiceState.recreate` then makes
        // reading restart from page 0.
        binding.tvRecreate.clickNoRepeat {
            showRecreateDialog {
                presenter.recreate()
            }
        }
    }

    /**
     * Each disabled button is dimmed to 0.3 alpha and made unclickable; enabled buttons get full
     * alpha.
     */
    private fun setButtonBarEnable(play: Boolean, record: Boolean, finish: Boolean) {
        if (play) {
            binding.btnPlayBack.alpha = 1f
            binding.btnPlayBackText.alpha = 1f
        } else {
            binding.btnPlayBack.alpha = 0.3f
            binding.btnPlayBackText.alpha = 0.3f
        }

        if (record) {
            binding.btnRecord.alpha = 1f
            binding.btnRecordText.alpha = 1f
        } else {
            binding.btnRecord.alpha = 0.3f
            binding.btnRecordText.alpha = 0.3f
        }

        if (finish) {
            binding.btnDone.alpha = 1f
            binding.btnDoneText.alpha = 1f
        } else {
            binding.btnDone.alpha = 0.3f
            binding.btnDoneText.alpha = 0.3f
        }
        binding.btnPlayBack.isClickable = play
        binding.btnRecord.isClickable = record
        binding.btnDone.isClickable = finish
    }

    /**
     * Works only while the fragment is visible. It stops any earlier recorder and playback and
     * locks paging until `stopRecord` unlocks it. The environment sample is 16 kHz mono; a reading
     * is 48 kHz stereo. Both overwrite `mRecordFile`.
     */
    private fun startRecord(isEnvVoice: Boolean, duration: Int = 5000) {
        if (isHidden) return
        stopRecord(0)
        if (mMediaPlayer.isPlaying) mMediaPlayer.stop()
        binding.viewPager.isUserInputEnabled = false
        mMediaRecorder = MediaRecorder()
        // Reaching either limit calls `stopRecord(1)`, the environment-check path, so this path is
        // meant for the 5-second sample.
        mMediaRecorder?.setOnInfoListener { mr, what, extra ->
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                stopRecord(1)
            }
        }
        mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
        mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mMediaRecorder?.setAudioSamplingRate(if (isEnvVoice) 16000 else 48000)
        mMediaRecorder?.setAudioChannels(if (isEnvVoice) 1 else 2)
        mMediaRecorder?.setAudioEncodingBitRate(320 * 1000)
        mMediaRecorder?.setOutputFile(mRecordFile.absolutePath)

        mMediaRecorder?.setMaxDuration(duration)
        mMediaRecorder?.prepare()
        mMediaRecorder?.start()
        // A user-controlled recording enables only the record button, which now works as "stop",
        // and starts a per-second elapsed-time label.
        if (duration == Int.MAX_VALUE) {
            setButtonBarEnable(play = false, record = true, finish = false)
            binding.btnRecord.setImageResource(R.mipmap.ic_stop_recordeing)
            binding.btnRecordText.setText(R.string.stop_recording)
            // Cancelling makes `delay` throw, which hides the label. The loop then ends because
            // `isActive` is false, and the label is hidden again after the loop.
            recordJob = lifecycleScope.launch {
                binding.tvTime.visibility = View.VISIBLE
                val startTime = System.currentTimeMillis()
                while (isActive) {
                    binding.tvTime.text =
                        CommonUtil.stringForTime(System.currentTimeMillis() - startTime)
                    try {
                        delay(1000)
                    } catch (e: Exception) {
                        binding.tvTime.visibility = View.GONE
                    }
                }
                binding.tvTime.visibility = View.GONE
            }
        } else {
            // During the environment sample every button stays disabled until the recorder hits
            // its limit.
            setButtonBarEnable(play = false, record = false, finish = false)
        }
    }

    /**
     * Shows the environment-check panel and resets the button labels. It then makes sure the cache
     * directory exists before the recorder opens its output file, and records the 5-second sample.
     */
    private fun stepCheckRecordEnv() {
        setButtonBarEnable(play = false, record = false, finish = false)
        binding.recordingProgress.visibility = View.GONE
        binding.layoutReview.visibility = View.GONE
        binding.tvTitle.visibility = View.GONE
        binding.tvRecreate.isVisible = false
        binding.recordingEnvChecking.visibility = View.VISIBLE
        binding.buttonBar.visibility = View.VISIBLE
        binding.waitLl.isVisible = false
        binding.btnRecord.setImageResource(R.mipmap.ic_microphone)
        binding.btnRecordText.setText(R.string.start_recording)
        binding.btnDoneText.setText(R.string.next)
        if (mRecordFile.parentFile?.exists() != true) {
            mRecordFile.parentFile?.mkdirs()
        }
        startRecord(isEnvVoice = true)
    }

    /**
     * Set from the `queryVoiceTexts` reply and sent back to `completeVoiceRecord` after the last
     * page.
     */
    private var voiceTextGroupId = ""

    /**
     * One player shared by local playback, uploaded playback and the trained voice. It belongs to
     * the fragment, not the view.
     */
    private val mMediaPlayer = MediaPlayer()
    /**
     * One cache file reused for every recording. `startRecord` overwrites it and
     * `stepRecordProgress` deletes it.
     */
    private val mRecordFile =
        File(MyApplication.getContext().cacheDir, "AICreator/record.aac")

    /**
     * Non-null only while recording; `btnRecord` uses this to choose between stopping and
     * starting.
     */
    private var mMediaRecorder: MediaRecorder? = null

    /**
     * Index of the first page without an uploaded recording. Pages below it can be replayed and
     * re-recorded; pages above it are locked.
     */
    private var recordIndex = 0

    /**
     * Binds each text with its 1-based number; the item count follows `items`, so the list must be
     * notified after it changes.
     */
    private val mAdapter = object : RecyclerView.Adapter<ViewBindingHolder<ItemVoiceStoryBinding>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ) = ViewBindingHolder(ItemVoiceStoryBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = items.size
        override fun onBindViewHolder(
            holder: ViewBindingHolder<ItemVoiceStoryBinding>, position: Int
        ) {
            holder.binding.tvContent.text = items[position].text
            holder.binding.tvId.text = (position + 1).toString()
        }
    }

    /**
     * Clears the local recording and stops recording and playback. The first time the reading
     * panel appears, the page is selected after 100 ms so the pager can lay out. Buttons depend on
     * `recordIndex`: with `recordIndex` 3, page 5 is fully disabled, page 3 allows recording and
     * page 1 allows playback and re-recording.
     */
    private fun stepRecordProgress(position: Int = 0) {
        mRecordFile.delete()
        stopRecord(0)
        if (mMediaPlayer.isPlaying) mMediaPlayer.stop()
        if (!binding.recordingProgress.isVisible) {
            binding.recordingProgress.isVisible = true
            binding.viewPager.postDelayed(100L) {
                binding.viewPager.setCurrentItem(position)
            }
        }
        binding.recordingEnvChecking.isVisible = false
        binding.layoutReview.isVisible = false
        binding.tvTitle.isVisible = false
        binding.tvTime.isVisible = false
        // Reads the pager's current page rather than `position`; only the last page gets the
        // "done" label.
        if (binding.viewPager.currentItem + 1 < items.size) {
            binding.btnDoneText.setText(R.string.next)
        } else {
            binding.btnDoneText.setText(R.string.image_done)
        }
        // `btnDone` stays disabled on every branch until a recording finishes (action 2).
        if (position > recordIndex) {
            binding.btnRecord.setImageResource(R.mipmap.ic_microphone)
            binding.btnRecordText.setText(R.string.start_recording)
            setButtonBarEnable(play = false, record = false, finish = false)
        } else if (position == recordIndex) {
            binding.btnRecord.setImageResource(R.mipmap.ic_microphone)
            binding.btnRecordText.setText(R.string.start_recording)
            setButtonBarEnable(play = false, record = true, finish = false)
        } else if (position < recordIndex) {
            binding.btnRecord.setImageResource(R.mipmap.ic_microphone_red)
            binding.btnRecordText.setText(R.string.re_recording)
            setButtonBarEnable(play = true, record = true, finish = false)
        }
    }

    /**
     * Waiting-for-training screen. Resetting the player makes the `btnPlay` probe throw, so the
     * trained voice is loaded fresh later.
     */
    private fun stepRecordCompleted() {
        stopRecord(0)
        mMediaPlayer.reset()
        binding.recordingProgress.isVisible = false
        binding.recordingEnvChecking.isVisible = false
        binding.buttonBar.isVisible = false
        binding.tvTitle.isVisible = true
        binding.layoutReview.isVisible = false
        binding.tvRecreate.isVisible = false
        binding.tvTitle.text = ""
        binding.waitLl.isVisible = true
    }

    /**
     * Review screen. The avatar is loaded from the cached AI identity only when its URL is not
     * blank, with a fallback image on error.
     */
    private fun stepTrainCompleted() {
        stopRecord(0)
        binding.recordingProgress.isVisible = false
        binding.recordingEnvChecking.isVisible = false
        binding.buttonBar.isVisible = false
        binding.tvTitle.text = getString(R.string.create_ai_voice_completed)
        binding.tvTitle.isVisible = true
        binding.layoutReview.isVisible = true
        binding.tvRecreate.isVisible = true
        binding.waitLl.isVisible = false
        VtUserCache.getInstance().getAiIdentity().digitalImage?.let { url ->
            if (!url.url.isNullOrBlank())
                Glide.with(this).load(url.url).error(R.mipmap.ic_ai_avatar)
                    .into(binding.ivAvatar)
        }
    }

    /**
     * Lets callers outside the fragment read or replace the stored environment-failure dialog.
     */
    fun getCheckDialog(): AlertDialog? = checkDialog

    fun setCheckDialog(checkDialog: AlertDialog?) {
        this.checkDialog = checkDialog
    }

    /**
     * Dismisses any environment dialog first. The host must be `AiIdentityActivity` for the casts
     * to succeed. Both callbacks switch the AI character and return true; the second also opens
     * `FeedbackActivity` first.
     */
    fun showApplyDialog() {
        checkDialog?.dismiss()
        DialogManager.showCenterConfirmDialog(
            activity,
            getString(R.string.apply_user_tips),
            getString(R.string.dialog_cancel),
            getString(R.string.dialog_ok),
            { _, _ ->
                (activity as AiIdentityActivity).switchAiCharacter()
                true
            },
            { _, _ ->
                FeedbackActivity.staticActivity(activity)
                (activity as AiIdentityActivity).switchAiCharacter()
                true
            },
        )
    }

    /**
     * Action 0 only releases the recorder. Action 1 follows the environment sample: it validates
     * the sample and loads the texts. Action 2 follows a reading: it enables playback,
     * re-recording and next.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun stopRecord(action: Int) {
        // Guarded so that a failure to reach the view does not skip releasing the recorder below.
        try {
            binding.viewPager.isUserInputEnabled = true
        } catch (e: Exception) {
        }
        recordJob?.cancel()
        try {
            // `stop()` throws if the recorder never started or captured no data. `finally` still
            // releases it and clears the field, so the next start builds a new recorder.
            mMediaRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mMediaRecorder?.release()
            mMediaRecorder = null
        }
        when (action) {
            1 -> {
                // 校验录音环境后拉取录音文本
                lifecycleScope.launch {
                    // Both lists are cleared before the check, so a failed check or a failed text
                    // load leaves them empty.
                    items.clear()
                    recordedItem.clear()
                    // A null reply means the sample was rejected, and the default "too loud"
                    // dialog is shown.
                    val checkReply = presenter.checkVoiceEnv(mRecordFile)
                    if (checkReply == null) {
                        checkEnvFail()
                        return@launch
                    }
                    val reply = presenter.queryVoiceTexts()
                    if (reply != null) {
                        voiceTextGroupId = reply.groupId
                        items.addAll(reply.textsList)
                        recordedItem.addAll(reply.voiceTextsList)
                        binding.stepSeekBar.max = items.size
                        binding.tvTotalPage.text = "/${items.size}"
                        mAdapter.notifyDataSetChanged()
                        if (items.isNotEmpty()) {
                            // After one second the starting page is chosen: 0 when recreating,
                            // otherwise the number of texts already recorded. For example, 3
                            // recorded out of 10 starts at index 3. If the pager is already on
                            // that page, `onPageSelected` will not fire, so the controls are
                            // refreshed directly.
                            binding.viewPager.postDelayed(1000L) {
                                val index =
                                    if (presenter.voiceState.recreate) 0 else reply.voiceTextsCount
                                recordIndex = index
                                if (binding.viewPager.currentItem == index) {
                                    stepRecordProgress(index)
                                } else {
                                    binding.viewPager.setCurrentItem(index, false)
                                }
                            }
                        }
                    } else {
                        // The environment passed but the texts could not be loaded; the same
                        // dialog shows a different reason and restarts the check on confirm.
                        checkEnvFail(App.getContext().getString(R.string.pull_voice_texts_fail))
                    }
                }
            }

            2 -> {
                // 录音结束后允许回放、重录和下一步
                binding.btnRecord.setImageResource(R.mipmap.ic_microphone_red)
                binding.btnRecordText.setText(R.string.re_recording)
                setButtonBarEnable(play = true, record = true, finish = true)
            }
        }
    }
}
