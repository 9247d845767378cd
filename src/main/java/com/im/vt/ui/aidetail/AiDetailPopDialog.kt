/*
 * Shows an AI bot's profile in a bottom sheet with its avatar, counts, creator row, a voice
 * preview of the first prologue, and a two-page pager for info and memory. The init block prepares
 * a MediaPlayer from the bot's prologue JSON, keeps the checkable tabs and the pager in sync, and
 * injects an extra top bar into the sheet's container through reflection. A follow toggle calls
 * AiChatModel, and on success it updates aiBotInfo, redraws through updateData and reports the new
 * state to onBotFollow. show() hides the main activity's title bar, and the dismiss handler
 * restores it, then stops and releases the player.
 */
package com.im.vt.ui.aidetail

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.common.util.GsonUtil
import com.common.util.MediaPlayerUtil
import com.common.util.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.im.vt.R
import com.im.vt.databinding.DialogIllusoryDetailBinding
import com.im.vt.databinding.ViewReportAndShareBinding
import com.im.vt.db.AiBodyRealm
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.AiPrologue
import com.im.vt.ui.aireport.AiReportPopDialog
import com.im.vt.ui.chat.MessageFragment
import com.im.vt.ui.chat.listener.MessageWorker
import com.im.vt.ui.createAi.AiCreationViewModel
import com.im.vt.ui.createAi.CreateAiPreviewActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.login.LoginActivity
import com.im.vt.ui.newmain.NewMainActivity
import com.im.vt.utils.PxUtil
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AiDetailPopDialog(
    val activity: FragmentActivity,
    val aiBotInfo: AiBodyRealm,
    val messageWorker: MessageWorker,
    val onBotFollow: (Boolean, Int) -> Unit
) : BottomSheetDialog(activity, R.style.ai_detail_dialog) {

    /**
     * Holds the caller's dismiss listener. setOnDismissListener is overridden so a caller cannot
     * replace the dialog's own cleanup handler; that handler calls this listener first.
     */
    private var mDismissListener: DialogInterface.OnDismissListener? = null

    private val binding: DialogIllusoryDetailBinding = DialogIllusoryDetailBinding.inflate(activity.layoutInflater)
    private val topBarBinding = ViewReportAndShareBinding.inflate(activity.layoutInflater)
    /**
     * Gets a data source only when the first prologue has a voice URL, and is released on dismiss,
     * so it must not be touched after the dialog closes.
     */
    private val mediaPlayer: MediaPlayer

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        mDismissListener = listener
    }

    init {
        mediaPlayer = MediaPlayer()
        mediaPlayer.setOnCompletionListener {
            this@AiDetailPopDialog.binding.animPlaying.visibility = View.GONE
            this@AiDetailPopDialog.binding.animVoice.visibility = View.VISIBLE
            this@AiDetailPopDialog.binding.btnPlay.isSelected = false
        }

        // Prologues arrive as a JSON string on aiBotInfo. Only element 0 is used, and when it is
        // absent or its voiceUrl is blank the player never gets a data source.
        val prologues = GsonUtil.toBean<List<AiPrologue>>(aiBotInfo.prologues, object : TypeToken<List<AiPrologue>>(){}.type)
        prologues.getOrNull(0)?.voiceUrl?.takeIf { !it.isNullOrBlank() }?.also {
            mediaPlayer.setDataSource(prologues[0].voiceUrl)
            // The label shows whole minutes plus the seconds within the minute. For example, 75
            // seconds gives min 1 and sec 15, so the text is 1'15", while 40 seconds gives just
            // 40".
            binding.tvPlayDuration.text = prologues[0].voiceDurationSecond.toDuration(DurationUnit.SECONDS).let { duration ->
                val min = duration.inWholeMinutes;
                val sec = duration.toComponents { minutes, seconds, nanoseconds ->  seconds}
                when {
                    min > 0 -> "${min}'${sec}\""
                    else -> "${sec}\""
                }
            }
            // Errors thrown by prepareAsync are swallowed, so a bad source does not stop the
            // dialog from being built.
            runCatching {
                mediaPlayer.prepareAsync()
            }
        }

        setCanceledOnTouchOutside(true)
        // Registered on super because the override above only stores listeners. stop() is wrapped
        // because it can throw in some player states, and release() must run afterwards either
        // way.
        super.setOnDismissListener {
            mDismissListener?.onDismiss(this)
            if (activity is NewMainActivity) {
                activity.setTitleLayoutVisibility(true)
            }
            runCatching {
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        }
        setContentView(binding.root)
        // Reads BottomSheetDialog's private container field so the top bar sits beside the sheet
        // rather than inside the scrolling content. This throws if the Material library has no
        // field by that name.
        val field = BottomSheetDialog::class.java.getDeclaredField("container")
        field.isAccessible = true
        val container = field.get(this) as FrameLayout
        container.addView(topBarBinding.root)
        // The sheet first peeks at 300dp while the content is sized to the full screen height, so
        // dragging up expands it.
        behavior.peekHeight = PxUtil.getDp(300)
        binding.root.layoutParams.height = PxUtil.getHeight(activity)

        //add listener
        binding.tvTabInfo.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.tvTabInfo.let {
                // The checked tab is enlarged to 1.2x and the other tab goes back to 1x.
                it.scaleX = if (isChecked) 1.2f else 1f
                it.scaleY = if (isChecked) 1.2f else 1f
            }
            binding.tvTabMemory.let {
                it.scaleX = if (isChecked) 1f else 1.2f
                it.scaleY = if (isChecked) 1.0f else 1.2f
            }
            // Only the checked branch moves the pager. The unchecked branch just clears this tab's
            // arrows, because the other tab's listener styles itself.
            if (isChecked) {
                binding.tvTabInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_start, 0 ,R.mipmap.ic_arrow_end, 0)
                binding.tvTabMemory.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_empty, 0 ,R.mipmap.ic_arrow_empty, 0)
                onInfoTabSelected()
            } else {
                binding.tvTabInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_empty, 0 ,R.mipmap.ic_arrow_empty, 0)
            }
        }
        binding.tvTabMemory.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.tvTabInfo.let {
                it.scaleX = if (!isChecked) 1.2f else 1f
                it.scaleY = if (!isChecked) 1.2f else 1f
            }
            binding.tvTabMemory.let {
                it.scaleX = if (isChecked) 1.2f else 1f
                it.scaleY = if (!isChecked) 1.0f else 1.2f
            }
            if (isChecked) {
                // The memory page requires login. A logged-out user is sent to LoginActivity and
                // the dialog closes before the pager moves.
                if (VtUserCache.isLogin().not()) {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    dismiss()
                    return@setOnCheckedChangeListener
                }
                binding.tvTabMemory.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_start, 0 ,R.mipmap.ic_arrow_end, 0)
                binding.tvTabInfo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_empty, 0 ,R.mipmap.ic_arrow_empty, 0)
                onMemoryTabSelected()
            } else {
                binding.tvTabMemory.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_empty, 0 ,R.mipmap.ic_arrow_empty, 0)
            }
        }
        topBarBinding.btnShare.clickNoRepeat {
            messageWorker.shareAi()
        }
        topBarBinding.btnReport.clickNoRepeat {
            AiReportPopDialog(activity, aiBotInfo).show()
        }
        topBarBinding.btnClose.clickNoRepeat {
            dismiss()
        }
        binding.btnClose.clickNoRepeat {
            dismiss()
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset is 0 at the collapsed peek and 1 when fully expanded, so the close
                // button fades in as the sheet is pulled up. It starts invisible at 164.
                topBarBinding.btnClose.alpha = slideOffset
            }
        })
        topBarBinding.btnClose.alpha = 0f
        //add pager
        binding.pager.offscreenPageLimit = 2
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Swiping the pager checks the matching tab. That tab's listener then sets
                // currentItem to the page already shown, which ends the loop.
                if (position == 0) {
                    binding.tabLayout.check(R.id.tvTabInfo)
                } else {
                    binding.tabLayout.check(R.id.tvTabMemory)
                }
            }
        })
        binding.pager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int {
                // Logged-out users get only the info page, so index 1 exists only after login.
                return if (VtUserCache.isLogin()) 2 else 1
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    AiInfoFragment().also {
                        // The info page is handed this dialog directly, not through arguments.
                        it.dialog = this@AiDetailPopDialog
                    }
                } else {
                    AiMemoryFragment.getInstance(aiBotInfo)
                }
            }

            // Page ids equal their positions, since each position always maps to the same kind of
            // fragment.
            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

        }
        // Other people's bots show Follow, and bots whose creatorId matches the current user show
        // Edit instead.
        binding.btnFollow.visibility = if (aiBotInfo.creatorId != VtUserCache.getInstance().identifier) View.VISIBLE else View.GONE
        binding.btnEdit.visibility = if (aiBotInfo.creatorId != VtUserCache.getInstance().identifier) View.GONE else View.VISIBLE
        binding.btnFollow.clickNoRepeat {
            follow(!binding.btnFollow.isSelected)
        }
        binding.btnEdit.clickNoRepeat {
            // Seeds the shared creation view model from this bot before opening the preview
            // screen, which reads it.
            AiCreationViewModel.createInstanceFromAiBody(aiBotInfo)
            context.startActivity(Intent(context, CreateAiPreviewActivity::class.java))
            dismiss()
        }
        binding.btnPlay.clickNoRepeat {
            // Strips the ' and " marks from the duration label and parses the rest. For example,
            // 0" becomes 0 and ignores the tap, while 1'15" becomes 115, which only needs to be
            // nonzero.
            if (binding.tvPlayDuration.text.toString().replace("'", "").replace("\"", "").toLong() == 0L) return@clickNoRepeat
            // Stops any other voice playback in the app before this preview starts.
            MediaPlayerUtil.stop()
            MessageFragment.stopPlayingVoice()
            if (mediaPlayer.duration <= 0) return@clickNoRepeat
            // When the button is selected, playback pauses. Otherwise it seeks to 0, so playback
            // restarts from the beginning rather than resuming. The completion listener resets the
            // icons at the end.
            if (binding.btnPlay.isSelected) {
                binding.animPlaying.visibility = View.GONE
                binding.animVoice.visibility = View.VISIBLE
                mediaPlayer.pause()
            } else {
                mediaPlayer.seekTo(0)
                mediaPlayer.start()
                binding.animPlaying.visibility = View.VISIBLE
                binding.animVoice.visibility = View.GONE
            }
        }
        binding.creatorLayout.clickNoRepeat {
            if (VtUserCache.isLogin()) {
                // Logged-in users open the creator's page, and others are sent to login. Either
                // way the dialog closes.
                AiCreatorDetailActivity.start(context, aiBotInfo.creatorId)
            } else {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }
            dismiss()
        }
        updateData()
    }

    /**
     * The title layout hidden here is shown again by the dismiss handler in init.
     */
    override fun show() {
        super.show()
        if (activity is NewMainActivity) {
            activity.setTitleLayoutVisibility(false)
        }
    }

    /**
     * follow is the desired new state, the inverse of the button's current selection. Logged-out
     * users are redirected to login instead.
     */
    private fun follow(follow: Boolean) {
        if (VtUserCache.isLogin().not()) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            dismiss()
            return
        }
        activity.showLoading()
        AiChatModel.getInstance().followBot(aiBotInfo.aiId, follow, {
            // Local state changes only after the server call succeeds. For example, following at
            // 10 followers makes it 11, which is then redrawn and passed to onBotFollow.
            aiBotInfo.follow = follow
            if (follow) {
                aiBotInfo.followNumber += 1
            } else {
                aiBotInfo.followNumber -= 1
            }
            updateData()
            onBotFollow(follow, aiBotInfo.followNumber)
            activity.hideLoading()
        }, { _, msg ->
            if (TextUtils.isEmpty(msg)) {
                Utils.toast(activity.getString(R.string.network_error))
            } else {
                Utils.toast(msg)
            }
            activity.hideLoading()
        })
    }

    private fun onInfoTabSelected() {
        binding.pager.currentItem = 0
    }

    private fun onMemoryTabSelected() {
        binding.pager.currentItem = 1
    }

    /**
     * Redraws every bound field from aiBotInfo. It runs once during construction and again after
     * each successful follow change.
     */
    private fun updateData() {
        Glide.with(activity)
            .load(aiBotInfo.avatar)
            .placeholder(R.mipmap.ic_aibot_avatar)
            .transform(RoundedCorners(com.im.vt.utils.PxUtil.getDp(8)))
            .into(binding.imgAvatar)
        Glide.with(activity)
            .load(aiBotInfo.creatorAvatar)
            .placeholder(R.mipmap.ic_aibot_avatar)
            .transform(RoundedCorners(com.im.vt.utils.PxUtil.getDp(8)))
            .into(binding.imgCreatorAvatar)
        binding.tvCreatorName.text = aiBotInfo.creatorName
        // The creator row is hidden when the current user is the bot's creator.
        binding.creatorLayout.visibility = if (aiBotInfo.creatorId != VtUserCache.getInstance().identifier) View.VISIBLE else View.GONE
        binding.tvName.text = aiBotInfo.name
        binding.tvFollow.text = aiBotInfo.followNumber.toString()
        binding.tvConnector.text = aiBotInfo.connectorNumber.toString()
        binding.btnFollow.isSelected = aiBotInfo.follow
        binding.btnFollowIcon.visibility = if (!aiBotInfo.follow) View.VISIBLE else View.GONE
        binding.btnFollowLabel.setText(if (aiBotInfo.follow) R.string.discover_followed else R.string.discover_follow)
        // The followed and not-followed states use different label text and colors, and the plus
        // icon is shown only while not following.
        binding.btnFollowLabel.setTextColor(Color.parseColor(if (aiBotInfo.follow) "#CCFFFFFF" else "#FBDA97"))
    }



}
