/*
 * Runs the character step of AI creation: the user edits a nickname, character setting and
 * prologue, can auto-generate them from the chosen image, plays a voice sample, and picks
 * chat-style sample messages. All state lives in the shared AiCreationViewModel.instance; text
 * watchers write each edit back into it, and setupView copies it back into the views on create and
 * on every resume. setupView also starts voice-sample and temp-image generation when those are
 * missing. Results from the chat-style screens arrive in onActivityResult and replace the sample
 * list. One MediaPlayer owned by the activity is reused for every audition and released in
 * onDestroy.
 */
package com.im.vt.ui.createAi

import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityCreateAiStep3Binding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.permission.DialogManager
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.aistyle.PreviewStyle
import com.im.vt.ui.aistyle.PreviewStyleAdapter
import com.im.vt.ui.aistyle.UpdateAiStyleActivity
import com.im.vt.ui.createAi.chatStyle.AiChatStyleActivity
import com.im.vt.ui.createAi.chatStyle.ChatStyleItem
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.AiBodyOuterClass

import kotlinx.coroutines.launch

import net.mikaelzero.mojito.ext.mojito

class CreateAiCharactersActivity: BaseActivity<BasePresenter<Any>>() {

    val binding: ActivityCreateAiStep3Binding by lazy { ActivityCreateAiStep3Binding.inflate(layoutInflater) }

    /**
     * Built once when the activity is constructed. playAudio resets and reuses it, and onDestroy
     * releases it, so it must not be touched after onDestroy.
     */
    private val mediaPlayer = MediaPlayer().apply {
        val attr = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        setAudioAttributes(attr)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The bar is made transparent, so the toolbar below is pushed down by the status bar
        // height to keep it from drawing under the status bar.
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
        (binding.toolbar.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            ImmersionBar.getStatusBarHeight(this)
        binding.toolbar.text.text = getString(R.string.ai_create_character)
        // Leaving asks for confirmation. Choosing exit calls AiCreationViewModel.reset() before
        // finishing, so everything typed on this and earlier steps is dropped; choosing stay does
        // nothing else.
        binding.toolbar.leftIcon.clickNoRepeat {
            DialogManager.showCenterConfirmDialog(
                this@CreateAiCharactersActivity,
                getString(R.string.input_content_will_not_be_saved),
                getString(R.string.exit),
                getString(R.string.stay),
                { dialog, view ->
                    AiCreationViewModel.reset()
                    finish()
                    true
                },
                { dialog, view -> true }
            )
        }
        // setupView runs here before the text watchers below are attached, so its setText calls do
        // not write back. onResume calls it again once the watchers exist.
        setupView()
        binding.llAutoGeneration.setOnClickListener {
            lifecycleScope.launch {
                showLoading(this@CreateAiCharactersActivity, "", false)
                // Prefers the uploaded temp image URL set by generateTempAiImage and falls back to
                // selectedAiImage while that upload is still blank.
                var selectedImage = AiCreationViewModel.instance.tempAiImageUrl
                if (selectedImage.isBlank()) {
                    selectedImage = AiCreationViewModel.instance.selectedAiImage
                }
                val r = AiCreationViewModel.instance.imageGenerateCharacters(selectedImage, AiCreationViewModel.instance.generateCharactersCount)
                hideLoading(this@CreateAiCharactersActivity)
                // A non-blank id picks the first of the two statistics event names; otherwise the
                // second is posted.
                if (AiCreationViewModel.instance.id.isNotBlank()) {
                    StatisticsUtil.postAiEventUM(this@CreateAiCharactersActivity, "重新生成人设")
                } else {
                    StatisticsUtil.postAiEventUM(this@CreateAiCharactersActivity, "自动生成人设")
                }
                // On success the three fields are filled, and their watchers then store the
                // trimmed values in the view model. A Fail with code 50003 shows a fixed localized
                // message, any other code shows the returned msg, and any other response type
                // changes nothing.
                if (r is CharacterResponse.Success) {
                    binding.nameEdit.setText(r.result.nickName)
                    binding.settingEdit.setText(r.result.characters)
                    binding.prologue.setText(r.result.prologue)
                } else if (r is CharacterResponse.Fail) {
                    if (r.code == 50003) {
                        Utils.toast(R.string.generate_character_fail_contain_illegal)
                    } else {
                        Utils.toast(r.msg)
                    }
                }
            }
        }
        // Uses the same avatar rule as setupView: the local path when set, else the URL.
        binding.avatar.clickNoRepeat {
            binding.avatar.mojito(
                AiCreationViewModel.instance.imageAvatarPath.ifBlank { AiCreationViewModel.instance.imageAvatarUrl }
            )
        }
        binding.nameEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The check is an equality, so the tip appears each time the text becomes exactly
                // 20 characters, e.g. when typing the 20th character or deleting back to 20.
                if (s.toString().length == 20) {
                    Utils.toast(getString(R.string.text_max_length_tips, 20))
                }
                // The trimmed value is stored, so the view model never holds leading or trailing
                // spaces even though the field still shows them.
                AiCreationViewModel.instance.nickName = s!!.trim().toString()
            }

        })

        binding.settingEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same exact-length tip as the name field, here at 1024 characters; the trimmed
                // text goes to charactersText.
                if (s.toString().length == 1024) {
                    Utils.toast(getString(R.string.text_max_length_tips, 1024))
                }
                AiCreationViewModel.instance.charactersText = s!!.trim().toString()
            }
        })
        binding.prologue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same rule with a 200-character tip; the trimmed text goes to prologueText.
                if (s.toString().length == 200) {
                    Utils.toast(getString(R.string.text_max_length_tips, 200))
                }
                AiCreationViewModel.instance.prologueText = s!!.trim().toString()
            }
        })
        // The three callbacks move the row through loading (spinner), playing (animation) and idle
        // (play icon), and each one sets the visibility of all three views so no stale state is
        // left.
        binding.llTryListening.setOnClickListener {
            playAudio(
                AiCreationViewModel.instance.generatedVoiceAuditionUrl,
                onStartLoadSource = {
                    binding.ivTryListeningPlay.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.animPlaying.visibility = View.GONE
                    binding.tvTryListening.text = getString(R.string.agentweb_loading)
                },
                onPrepared = {
                    binding.ivTryListeningPlay.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.animPlaying.visibility = View.VISIBLE
                    binding.tvTryListening.text = getString(R.string.playing)
                },
                onCompletion = {
                    binding.ivTryListeningPlay.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.animPlaying.visibility = View.GONE
                    binding.tvTryListening.text = getString(R.string.click_to_try_listening)
                }
            )
        }

        binding.llVoiceOpratetionContainer.setOnClickListener {
            startActivity(Intent(this, CreateAiVoiceActivity::class.java))
        }
        binding.back.setOnClickListener {
            onBackPressed()
        }

        // Going on needs all three trimmed texts non-blank and an audition URL. The URL is only
        // null-checked, so the empty or missing fields toast comes first.
        binding.next.setOnClickListener {
            if (AiCreationViewModel.instance.nickName.isNotBlank()
                && AiCreationViewModel.instance.charactersText.isNotBlank()
                && AiCreationViewModel.instance.prologueText.isNotBlank()) {
                if (AiCreationViewModel.instance.generatedVoiceAuditionUrl == null) {
                    Utils.toast(getString(R.string.please_set_up_voice))
                } else {
                    startActivity(Intent(this, CreateAiPreviewActivity::class.java))
                }
            } else {
                Utils.toast(getString(R.string.please_check_the_required_fields))
            }
        }

        binding.layoutChatStyle.addChatStyle.clickNoRepeat {
            AiChatStyleActivity.startActivityFromAiBody(this@CreateAiCharactersActivity)
        }

        // The stored sample messages are converted to dialogues so the editor opens with the
        // current style.
        binding.layoutChatStyle.tvReedit.clickNoRepeat {
            UpdateAiStyleActivity.startActivityFromAiBody(
                context = this@CreateAiCharactersActivity,
                data = ChatStyleItem.msgToDialogue(AiCreationViewModel.instance.sampleMessageList)
            )
        }
        binding.changeChatStyle.clickNoRepeat {
            AiChatStyleActivity.startActivityFromAiBody(this@CreateAiCharactersActivity)
        }
    }

    /**
     * Plays url on the shared player and reports progress through the three callbacks. Any
     * previous playback's completion callback is run first, so the old UI state is closed before
     * the new one starts loading.
     */
    private fun playAudio(
        url: String?,
        onStartLoadSource: () -> Unit,
        onPrepared: () -> Unit,
        onCompletion: () -> Unit
    ) {

        // A blank URL only shows a toast; the player and the callbacks are left untouched.
        if (url.isNullOrBlank()) {
            Utils.toast("audio url is blank")
            return
        }

        // Finish the previous playback's completion callback before switching source
        MediaPlayer::class.java
            .getDeclaredField("mOnCompletionListener")
            .apply { isAccessible = true }
            .let {
                it.get(mediaPlayer) as? MediaPlayer.OnCompletionListener
            }
            ?.onCompletion(mediaPlayer)

        // Listeners are cleared so the previous ones cannot fire during the stop and reset below;
        // new ones are set after reset.
        mediaPlayer.setOnCompletionListener(null)
        mediaPlayer.setOnPreparedListener(null)

        onStartLoadSource()

        // stop is only called while playing. reset returns the player to the Idle state, which
        // setDataSource requires.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()
        // Playback starts only after the asynchronous prepare finishes, with the playing UI shown
        // first.
        mediaPlayer.setOnPreparedListener {
            onPrepared()
            mediaPlayer.start()
        }
        // Returning false makes MediaPlayer call the completion listener after an error, so the
        // row falls back to idle.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            System.currentTimeMillis()
            false
        }
        // The listener clears itself after running, so the next playAudio call finds no pending
        // listener and does not run onCompletion a second time.
        mediaPlayer.setOnCompletionListener {
            onCompletion()

            mediaPlayer.setOnCompletionListener(null)

        }
        mediaPlayer.setDataSource(url)
        // prepareAsync keeps the load off the main thread; the loading UI stays until onPrepared
        // runs.
        mediaPlayer.prepareAsync()
    }

    /**
     * Builds a voice audition only when a voice setting exists and no audition URL is stored yet,
     * so repeated resumes do not generate again. The sample text is the dear_you_re_here string.
     */
    private fun regenerateAudio() {
        if (!AiCreationViewModel.instance.generatedVoiceAuditionUrl.isNullOrBlank()) {
            return
        }
        if (AiCreationViewModel.instance.generatedVoiceSetting == null) {
            return
        }
        lifecycleScope.launch {
            showLoading(this@CreateAiCharactersActivity, "",false)
            val voiceSetting = AiCreationViewModel.instance.generatedVoiceSetting!!
            val ret = AiCreationViewModel.instance.soundGenerate(
                words = getString(R.string.dear_you_re_here),
                voiceSetting = voiceSetting
            )
            hideLoading(this@CreateAiCharactersActivity)
            // On failure only a log is written and the URL stays empty, so the Next check keeps
            // asking for a voice and the next setupView tries again.
            if (ret.isNullOrBlank()) {
                LogUtil.e("soundGenerate 失败")
                return@launch
            }
            // 可以进行试听了
            AiCreationViewModel.instance.generatedVoiceSetting = voiceSetting
            // Storing the URL enables the try-listening player and lets the Next check pass.
            AiCreationViewModel.instance.generatedVoiceAuditionUrl = ret
        }
    }

    /**
     * Shows either the sample-message preview or the empty state, switching the re-edit and change
     * controls with it.
     */
    private fun setupChatStyleList() {
        if (AiCreationViewModel.instance.sampleMessageList.isNotEmpty()) {
            binding.layoutChatStyle.groupChatStyleEmpty.visibility = View.INVISIBLE
            binding.layoutChatStyle.groupChatStyle.visibility = View.VISIBLE
            binding.changeChatStyle.visibility = View.VISIBLE
            binding.layoutChatStyle.tvReedit.visibility = View.VISIBLE
            val adapter = PreviewStyleAdapter()
            binding.layoutChatStyle.chatList.adapter = adapter
            // Every message is mapped (USER sender means a sent bubble) and only the first two are
            // shown, e.g. a list of five previews its first two.
            adapter.setNewData(
                AiCreationViewModel.instance.sampleMessageList.map {
                    PreviewStyle(
                        msg = it.content,
                        isSend = it.senderType == AiBodyOuterClass.SampleMessage.SenderType.USER
                    )
                }.take(2)
            )
        } else {
            // With no messages the empty group is shown, re-edit is removed from layout, and
            // change is hidden but keeps its space.
            binding.layoutChatStyle.groupChatStyleEmpty.visibility = View.VISIBLE
            binding.layoutChatStyle.groupChatStyle.visibility = View.INVISIBLE
            binding.layoutChatStyle.tvReedit.visibility = View.GONE
            binding.changeChatStyle.visibility = View.INVISIBLE
        }
    }

    /**
     * Copies the view model into the views. It runs on create and again on each resume, so the
     * fields show whatever other screens changed.
     */
    private fun setupView() {
        var avt = AiCreationViewModel.instance.imageAvatarPath.ifBlank { AiCreationViewModel.instance.imageAvatarUrl }
        Glide.with(binding.avatar)
            .load(avt)
            .placeholder(R.drawable.ic_robot_header)
            .circleCrop()
            .error(R.drawable.ic_robot_header)
            .into(binding.avatar)
        binding.nameEdit.setText(AiCreationViewModel.instance.nickName)
        binding.settingEdit.setText(AiCreationViewModel.instance.charactersText)
        binding.prologue.setText(AiCreationViewModel.instance.prologueText)

        // With no voice setting the title offers a custom voice and the generated-voice row is
        // hidden. Otherwise the row shows the avatar and the title offers to modify the voice.
        if (AiCreationViewModel.instance.generatedVoiceSetting == null) {
            binding.tvVoiceOpratetionTitle.setText(getString(R.string.ai_character_voice_custom))
            binding.llVoiceGeneratedContainer.visibility = View.GONE
        } else {
            binding.tvVoiceOpratetionTitle.setText(getString(R.string.ai_character_voice_modify))
            avt = AiCreationViewModel.instance.imageAvatarPath.ifBlank { AiCreationViewModel.instance.imageAvatarUrl }
            Glide.with(binding.tvVoiceAvatar)
                .load(avt)
                .placeholder(R.drawable.ic_robot_header)
                .circleCrop()
                .error(R.drawable.ic_robot_header)
                .into(binding.tvVoiceAvatar)
            binding.llVoiceGeneratedContainer.visibility = View.VISIBLE
        }
        // These three calls each return early when there is nothing to do, so calling setupView
        // again is cheap.
        regenerateAudio()
        generateTempAiImage()
        setupChatStyleList()
    }

    /**
     * If the view model instance is gone, for example after the exit dialog reset it, there is
     * nothing to show and the screen closes.
     */
    override fun onResume() {
        super.onResume()
        if (AiCreationViewModel.haveInstance()) {
            setupView()
        } else {
            finish()
        }
    }

    /**
     * Downloads selectedAiImage and uploads a compressed copy, storing its URL in tempAiImageUrl
     * for auto generation. It is skipped when there is no selected image or a temp URL already
     * exists.
     */
    private fun generateTempAiImage() {
        val vm = AiCreationViewModel.instance
        lifecycleScope.launch {
            if (vm.selectedAiImage.isBlank()) {
                return@launch
            }
            if (!vm.tempAiImageUrl.isBlank()) {
                return@launch
            }
            LogUtil.e("重新生成并上传临时Ai图片")
            // 下载图片然后上传
            val cachedFile = vm.downloadImageToTempFile(vm.selectedAiImage)
            if (cachedFile != null) {
                val ossFile = vm.compressAndUploadTempImage(cachedFile)
                // A failed upload stores an empty string, so the next setupView tries again. The
                // downloaded file is deleted whenever the download succeeded.
                vm.tempAiImageUrl = ossFile ?: ""
                FileUtils.delete(cachedFile)
            }
        }
    }

    /**
     * The player is stopped if needed and then released; after this the field must not be used.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.release()
    }

    /**
     * Both request codes replace the whole sample list with the returned dialogues and redraw the
     * preview. A missing result returns early and keeps the old list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            val dialogues = AiChatStyleActivity.getDialogues(data) ?: return
            AiCreationViewModel.instance.sampleMessageList = ChatStyleItem.dialogueToMsg(dialogues)
            setupChatStyleList()
        }
        if (requestCode == 10001) {
            val data = UpdateAiStyleActivity.getData(data) ?: return
            AiCreationViewModel.instance.sampleMessageList = ChatStyleItem.dialogueToMsg(data)
            setupChatStyleList()
        }
    }
}
