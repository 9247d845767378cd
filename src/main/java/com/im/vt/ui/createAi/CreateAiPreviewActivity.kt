/*
 * Shows a preview of the AI character being built in the shared AiCreationViewModel and lets the
 * user go back to an editing step, change its visibility, hear its prologue spoken, or submit it.
 * onResume reads the shared model again each time the screen returns, so changes made on the
 * editing screens appear here, and the screen closes if no model exists. One MediaPlayer is reused
 * for every playback: playAudio swaps its listeners on each call, and onDestroy releases it.
 * Confirming creates or updates the character, syncs local conversation storage when needed, posts
 * an event, opens the chat and then resets the shared model.
 */
package com.im.vt.ui.createAi

import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityCreateAiPreviewBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.permission.DialogManager
import com.im.vt.ui.chat.MessageActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CreateAiPreviewActivity : BaseActivity<BasePresenter<Any>>() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityCreateAiPreviewBinding.inflate(layoutInflater) }

    /**
     * Configured once for media music playback and reused by every playAudio call; it is released
     * in onDestroy and must not be used after that.
     */
    private val mediaPlayer = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
    }

    /**
     * The toolbar back icon also comes here. Choosing exit calls AiCreationViewModel.reset()
     * before finishing, which clears all in-progress creation state; choosing stay only closes the
     * dialog.
     */
    override fun onBackPressed() {
        DialogManager.showCenterConfirmDialog(
            this,
            getString(R.string.input_content_will_not_be_saved),
            getString(R.string.exit),
            getString(R.string.stay),
            { _, _ ->
                AiCreationViewModel.reset()
                finish()

                true
            },
            { _, _ ->

                true
            }
        )
    }

    /**
     * The three callbacks bracket one playback: onStartLoadSource runs before loading, onPrepared
     * runs just before start, and onCompletion runs when playback ends or fails. A null or blank
     * url only shows a toast, and none of the callbacks run.
     */
    private fun playAudio(
        url: String?,
        onStartLoadSource: () -> Unit,
        onPrepared: () -> Unit,
        onCompletion: () -> Unit,
    ) {
        if (url.isNullOrBlank()) {
            Utils.toast("audio url is blank")

            return
        }

        // trigger the last playing onCompletion in case its listener not be replaced yet
        val field = MediaPlayer::class.java.getDeclaredField("mOnCompletionListener")
        // The listener is read through reflection on a private field, so that a playback cut short
        // by this call still runs its completion callback. That callback puts the earlier caller's
        // views back into their idle state.
        field.isAccessible = true
        (field.get(mediaPlayer) as? MediaPlayer.OnCompletionListener)?.onCompletion(mediaPlayer)

        // remove old listeners
        mediaPlayer.setOnCompletionListener(null)
        mediaPlayer.setOnPreparedListener(null)

        onStartLoadSource()
        // reset() returns the player to the Idle state, so setDataSource is allowed below whatever
        // state the last playback left it in.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()
        // Playback begins only once prepareAsync finishes. onPrepared runs first, so the UI
        // switches to its playing state just before the sound starts.
        mediaPlayer.setOnPreparedListener {
            onPrepared()

            mediaPlayer.start()
        }
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener afterwards. The completion callback runs here instead and that listener is cleared.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            onCompletion()
            mediaPlayer.setOnCompletionListener(null)

            true
        }
        // The listener clears itself after one run, so the reflective call in the next playAudio
        // cannot run this completion a second time.
        mediaPlayer.setOnCompletionListener {
            onCompletion()

            mediaPlayer.setOnCompletionListener(null)
        }

        mediaPlayer.setDataSource(url)
        // prepareAsync returns at once; either the prepared listener or the error listener
        // continues from there.
        mediaPlayer.prepareAsync()
    }

    /**
     * Runs again whenever isPublic changes, so the title and the detail text always come from the
     * same flag value.
     */
    fun setupPublicView() {
        binding.tvAiPublicStatuTitle.text = getString(
            if (AiCreationViewModel.getInstance().isPublic) R.string.ai_public_visible
            else R.string.ai_public_invisible
        )
        binding.tvAiPublicStatuDesc.text = getString(
            if (AiCreationViewModel.getInstance().isPublic) R.string.ai_public_visible_detail
            else R.string.ai_public_invisible_detail
        )
    }

    /**
     * The avatar uses the local imageAvatarPath when it is not blank and imageAvatarUrl otherwise.
     * Both images show the robot drawable while loading and if loading fails.
     */
    private fun setupView() {
        Glide.with(binding.ivBackground)
            .load(AiCreationViewModel.getInstance().selectedAiImage)
            .placeholder(R.drawable.ic_robot_header)
            .error(R.drawable.ic_robot_header)
            .into(binding.ivBackground)
        Glide.with(binding.avatar)
            .load(AiCreationViewModel.getInstance()
                .let { if (it.imageAvatarPath.isNotBlank()) it.imageAvatarPath else it.imageAvatarUrl })
            .circleCrop()
            .placeholder(R.drawable.ic_robot_header)
            .error(R.drawable.ic_robot_header)
            .into(binding.avatar)
        binding.name.text = AiCreationViewModel.getInstance().nickName
        binding.characterDetail.text = AiCreationViewModel.getInstance().charactersText
        binding.tvPrologue.text = AiCreationViewModel.getInstance().prologueText

        setupPublicView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()

        (binding.toolbar.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The status bar is transparent and the content draws under it, so the toolbar is
            // pushed down by the status bar's height.
            topMargin = ImmersionBar.getStatusBarHeight(this@CreateAiPreviewActivity)
        }
        binding.toolbar.text.text = getString(R.string.picture_preview)
        binding.toolbar.leftIcon.clickNoRepeat { onBackPressed() }

        // The editing screens write into the shared model; onResume shows their changes when the
        // user comes back here.
        binding.editAvatar.setOnClickListener {
            CreateAiImageConfirmActivity.startForModify(this)
        }

        binding.editCharacter.setOnClickListener {
            startActivity(Intent(this, CreateAiCharactersActivity::class.java))
        }

        binding.llPublicContainer.setOnClickListener {
            // The dialog opens with the current flag. Its callback stores the chosen value and
            // refreshes both visibility texts.
            CreateAiPublicDialog(this, AiCreationViewModel.getInstance().isPublic) {
                AiCreationViewModel.getInstance().isPublic = it
                setupPublicView()
            }.show()
        }

        binding.animPlaying.setOnClickListener {
            // When the prologue text is blank, tapping does nothing.
            if (AiCreationViewModel.getInstance().prologueText.isNotBlank()) {
                // During loading the three blur views stop blurring, the progress bar shows and
                // the animation is hidden. Once prepared, the animation plays. When playback ends
                // or fails, the animation goes back to frame 0 and blurring is enabled again.
                fun play(url: String) {
                    playAudio(
                        url,
                        {
                            binding.roundCornerBlurView1.canBlur = false
                            binding.roundCornerBlurView2.canBlur = false
                            binding.roundCornerBlurView3.canBlur = false
                            binding.progressBar.visibility = View.VISIBLE
                            binding.animPlaying.visibility = View.INVISIBLE
                        },
                        {
                            binding.progressBar.visibility = View.INVISIBLE
                            binding.animPlaying.playAnimation()
                            binding.animPlaying.visibility = View.VISIBLE
                        },
                        {
                            binding.progressBar.visibility = View.GONE
                            binding.animPlaying.cancelAnimation()
                            binding.animPlaying.progress = 0f
                            binding.animPlaying.visibility = View.VISIBLE
                            binding.roundCornerBlurView1.canBlur = true
                            binding.roundCornerBlurView2.canBlur = true
                            binding.roundCornerBlurView3.canBlur = true
                        }
                    )
                }

                // The cache is keyed by the prologue text, so the same text reuses the earlier url
                // without another request. For example, tapping twice with "Hello" generates the
                // voice once; changing the text to "Hi" generates it again.
                if (generatedVoicesCache.containsKey(AiCreationViewModel.getInstance().prologueText)) {
                    play(generatedVoicesCache[AiCreationViewModel.getInstance().prologueText]!!)
                } else {
                    lifecycleScope.launch {
                        // The loading dialog cannot be cancelled during generation.
                        // generatedVoiceSetting must be non-null here, or the !! throws. A null or
                        // blank url is neither cached nor played, and no message is shown.
                        showLoading(this@CreateAiPreviewActivity, "", cancelable = false)

                        val url = AiCreationViewModel.getInstance()
                            .soundGenerate(
                                AiCreationViewModel.getInstance().prologueText,
                                AiCreationViewModel.getInstance().generatedVoiceSetting!!
                            )

                        hideLoading(this@CreateAiPreviewActivity)

                        if (!url.isNullOrBlank()) {
                            generatedVoicesCache[AiCreationViewModel.getInstance().prologueText] = url
                            play(url)
                        }
                    }
                }
            }
        }

        binding.tvConfirm.clickNoRepeat {
            CreateAiCopyrightNoticeDialog(this) {
                lifecycleScope.launch {
                    showLoading(this@CreateAiPreviewActivity, "", cancelable = false)

                    // decided before the body is created, since creation may assign an id
                    val isModify = AiCreationViewModel.getInstance().id.isNotBlank()

                    val bodyJson = if (!isModify)
                        AiCreationViewModel.getInstance().createAiBody()
                    else AiCreationViewModel.getInstance().updateAiBody()

                    hideLoading(this@CreateAiPreviewActivity)

                    // The failure message depends on whether the model's id is still blank: the
                    // create-failure text if it is, the modify-failure text otherwise.
                    if (bodyJson.isNullOrBlank()) {
                        Utils.toast(
                            if (AiCreationViewModel.getInstance().id.isBlank())
                                R.string.ai_create_fail
                            else
                                R.string.ai_modify_fail
                        )

                        return@launch
                    } else {
                        val conversion = bodyJson.let {
                            AiCreationViewModel.getInstance().initAiBody(it)
                        }

                        // If initAiBody yields null, the creation state is cleared and the screen
                        // closes without opening the chat or posting an event.
                        if (conversion == null) {
                            AiCreationViewModel.reset()
                            finish()

                            return@launch
                        }

                        // Local conversation storage is written only when a conversation with this
                        // id already exists there. suspendCoroutine turns each subscribe callback
                        // into a suspension point, so the event and navigation below wait for
                        // these calls to finish.
                        if (conversion.conversionId.isNotBlank()) {
                            val existedConversion = suspendCoroutine<ChatInfo?> { consumer ->
                                AbsModel.getInstance(SessionModel::class.java)
                                    .getConversation(conversion.conversionId)
                                    .subscribe { consumer.resume(it) }
                            }

                            if (null != existedConversion) {
                                AbsModel.getInstance(SessionModel::class.java)
                                    .addOrUpdateConversion(conversion)

                                suspendCoroutine<Unit> { consumer ->
                                    AbsModel.getInstance(SessionModel::class.java)
                                        .addOrUpdateConversion(conversion)
                                        .subscribe { consumer.resume(Unit) }
                                }
                            }
                        }

                        // Edits post "edit_ai_info" with the conversion attached; new creations
                        // post "refresh_ai_discovery" with nothing attached.
                        if (isModify) {
                            EventBusUtil.post("edit_ai_info", conversion)
                        } else {
                            EventBusUtil.post("refresh_ai_discovery")
                        }

                        // The chat opens with the conversion object before reset() clears the
                        // shared model and this screen finishes.
                        MessageActivity.startActivity(this@CreateAiPreviewActivity, conversion)

                        AiCreationViewModel.reset()
                        finish()
                    }
                }
            }.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Playback is stopped only if it is running, then release() frees the player's native
        // resources.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.release()
    }

    /**
     * Belongs to this activity instance only, so its urls are lost when the activity is destroyed.
     */
    private val generatedVoicesCache = hashMapOf<String, String>()

    override fun onResume() {
        super.onResume()

        // When the shared model has been cleared, the screen closes before setupView can read its
        // fields.
        if (!AiCreationViewModel.haveInstance()) {
            finish()

            return
        }

        setupView()
    }
}
