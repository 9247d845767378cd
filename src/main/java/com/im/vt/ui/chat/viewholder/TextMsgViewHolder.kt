/*
 * Binds one text chat message into a list row. inflateContentView binds the row and the text views
 * first; bindContentView then attaches listeners and lays out the row, and both steps use those
 * lateinit bindings. Layout picks the side, colours and background from whether the message is a
 * robot message, received or in history. It fills the text, collapsible for character
 * introductions and emoticon-filtered otherwise, and shows the translation, loading and
 * link-preview parts. Voice state lives in DataHelper's shared play-voice entry; the row keeps its
 * message id in ivPlayVoice's tag and compares it with that entry whenever a click, audio chunk or
 * download event calls updateVoiceState.
 */
package com.im.vt.ui.chat.viewholder

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.common.util.AudioListener
import com.common.util.AudioTrackUtil
import com.common.util.GsonUtil
import com.common.util.MediaPlayerUtil
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.databinding.ItemMessageBinding
import com.im.vt.databinding.ItemMsgTextBinding
import com.im.vt.model.DataHelper
import com.im.vt.model.entity.PlayState
import com.im.vt.ui.chat.attachment.AudioAttachment
import com.im.vt.ui.chat.listener.DownloadListener
import com.im.vt.ui.chat.msg.MatchType
import com.im.vt.ui.chat.msg.Message
import com.im.vt.ui.chat.msg.MsgDirect
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ChatUtils
import com.im.vt.utils.SPUtil
import com.im.vt.widget.ControlClickSpanTextView

open class TextMsgViewHolder(parent: ViewGroup?) : BaseMsgViewHolder(parent) {

    /**
     * Assigned in inflateContentView; every other method assumes that has already run.
     */
    lateinit var bodyTextView: ControlClickSpanTextView
    private lateinit var binding: ItemMsgTextBinding
    private lateinit var rootBind: ItemMessageBinding
    /**
     * Shows the translation when it is non-empty unless translateState is 3, which falls back to
     * the original content. For example, state 2 with translated text shows the translation, while
     * state 3 with the same text shows content.
     */
    private fun displayText(): String {
        return if (!TextUtils.isEmpty(message.translateContent) && message.translateState != 3) {
            message.translateContent
        } else {
            message.content
        }
    }

    /**
     * Outgoing robot messages take the plain variant when isReceivedMessage() reports true and the
     * right-hand variant otherwise; incoming ones always use the receive drawable.
     */
    private fun getAiHistoryMsgBg(): Int {
        return if (message.isOutMsg) {
            if (isReceivedMessage()) {
                R.drawable.shape_send_ai_history_msg_bg
            } else {
                R.drawable.shape_send_ai_history_msg_bg_right
            }
        } else {
            R.drawable.shape_receive_ai_history_msg_bg
        }
    }
    /**
     * Same choice as getAiHistoryMsgBg, using the drawables for messages that are not in history.
     */
    private fun getAiMsgBg(): Int {
        return if (message.isOutMsg) {
            if (isReceivedMessage()) {
                R.drawable.shape_send_ai_msg_bg
            } else {
                R.drawable.shape_send_ai_msg_bg_right
            }
        } else {
            R.drawable.shape_receive_ai_msg_bg
        }
    }
    /**
     * Reads the id that layoutDirection stores in ivPlayVoice's tag, so it requires that tag to be
     * a String by the time any voice callback fires.
     */
    private fun getCurMsgId() : String{
        return rootBind.ivPlayVoice.tag as String
    }
    private fun initListener() {
        // A tap while text is selected only clears the selection and does nothing else.
        bodyTextView.setOnClickListener {
            if (bodyTextView.isSelectedText) {
                bodyTextView.clearSelectText()
            }
        }
        // Long press selects all text before handing off; the listener's return value decides
        // whether the press is consumed, and with no listener it is not.
        bodyTextView.setOnLongClickListener { v ->
            if (messageListener != null) {
                bodyTextView.setSelectAllText()
                messageListener.onContentLongClick(v, message, adapterPosition)
            } else {
                false
            }
        }
        bodyTextView.textSelectTouchListener = object : ControlClickSpanTextView.TextSelectTouchListener {
            override fun onSelectedText(start: Int, end: Int) {
                if (messageListener!=null){
                    messageListener.onContentStringSelected(bodyTextView,message,adapterPosition)
                }
            }

            override fun onStartSelectText() {
                if (messageListener!=null){
                    messageListener.onContentStringStartSelect(bodyTextView,message,adapterPosition)
                }
            }
        }
        // Tapping the original text requests a switch only while translateState is 2.
        binding.tvMsgOriginal.setOnClickListener {
            messageListener?.let{
                if (message.translateState == 2)
                    it.onTranslateClick(1, message, adapterPosition)
            }

        }

        // Acts only for translated states (2 or 3) or the failed state (-1); it passes 0 when
        // translated and 2 when failed.
        binding.tvTranslateState.setOnClickListener {
            if (isTranslated() || message.translateState == -1) {
                messageListener.onTranslateClick(if (isTranslated()) 0 else 2, message, adapterPosition)
            }
        }

        // Toggles between the three-line collapsed view and unlimited lines and flips the arrow
        // icon; any maxLines other than 3 counts as expanded.
        binding.ivMoreText.clickNoRepeat {
            val maxLines = bodyTextView.maxLines
            if (maxLines == 3) {
                bodyTextView.maxLines = Int.MAX_VALUE
                binding.ivMoreText.setImageResource(R.drawable.ic_yellow_arrow_up)
            } else {
                bodyTextView.maxLines = 3
                binding.ivMoreText.setImageResource(R.drawable.ic_yellow_arrow_down)
            }
        }
        // Ignores taps while this message's voice is preparing. A tap while it plays stops both
        // players and clears the shared entry, and any other tap asks the listener to play it.
        // updateVoiceState then redraws from the new shared state.
        rootBind.llVoice.clickNoRepeat {
            val msgId = getCurMsgId()
            val playVoiceEntity = DataHelper.getPlayVoice()
            if (playVoiceEntity.msgId == msgId && playVoiceEntity.state == PlayState.Prepare){
                return@clickNoRepeat
            }
            if (playVoiceEntity.msgId == msgId && playVoiceEntity.state == PlayState.Playing){
                AudioTrackUtil.release()
                MediaPlayerUtil.release()
                DataHelper.clearPlayVoice()

            }else {
                messageListener.playAiVoice(message)
            }
            updateVoiceState()
        }
        // Registers per-message audio and download callbacks; each of them just redraws, since the
        // shared DataHelper entry already holds what to show.
        messageListener.setAudioListener(message.messageId, object : AudioListener {
            override fun onAudio(label: String, audioData: ByteArray, isEnd: Boolean) {
                updateVoiceState()
            }

        }, object : DownloadListener {
            override fun onComplete(label: String) {
                updateVoiceState()
            }

            @SuppressLint("SetTextI18n")
            override fun onDownloading(label: String, progress: Int) {
                val msgId = getCurMsgId()
                // Progress is written only when this row's id is the one in the shared entry.
                // updateVoiceState then replaces it with the duration unless the state is Prepare,
                // so the percentage stays visible only while preparing.
                if (DataHelper.getPlayVoice().msgId == msgId){
                    rootBind.tvPlayDuration.text = "${progress}%"
                }
                updateVoiceState()
            }

            override fun onFailed(label: String) {
                updateVoiceState()
            }

        })
    }

    /**
     * True only for robot messages older than the session's first-seen time for this conversation;
     * always false for other messages.
     */
    private fun isHistorySee(): Boolean{
        val chatInfo = messageListener.chatInfo
        return if (isRobotMsg) {
            message.time < DataHelper.getSessionFirstSee(chatInfo.conversionId)
        } else {
            false
        }
    }
    private fun isIntroduce(): Boolean {
        return message.matchType == MatchType.AiCharacter
    }
    private fun isTranslated(): Boolean {
        return (message.translateState == 2
                || message.translateState == 3)
    }
    /**
     * Outgoing robot messages need only attachment content, and incoming robot ones must also not
     * be character introductions; non-robot messages never get a voice button.
     */
    private fun isVoiceEnable():Boolean{
       return if (isRobotMsg && message.msgDirect == MsgDirect.Out){
            !message.attachContent.isNullOrBlank()
        }else if (isRobotMsg){
            !message.attachContent.isNullOrBlank() && message.matchType != MatchType.AiCharacter
        }else {
            false
        }
    }
    /**
     * Beyond alignment, this binds the whole row: side and colours, text, selection handles, link
     * preview, translation bar, AI wait animation and voice button.
     */
    private fun layoutDirection() {
        if (isRobotMsg) {
            avatarRight.visibility = View.GONE
            binding.llTextLayout.gravity = Gravity.LEFT
            bodyTextView.setLinkTextColor(context.getColor(R.color.colorBlueLight))
            // History robot text is dimmed; introductions use white80 and other robot text full
            // white.
            val color = if (isHistorySee()) {
                R.color.transparent_white_60
            } else {
               if (isIntroduce()) R.color.white80 else R.color.white
            }
            bodyTextView.setTextColor(context.getColor(color))
            rootBind.llVoice.setBackgroundResource(
                if (isHistorySee())R.drawable.shape_ai_history_voice_bg
                else R.drawable.shape_ai_voice_bg
            )

        } else if (isReceivedMessage()) {
            avatarRight.visibility = View.GONE
            binding.llTextLayout.gravity = Gravity.LEFT
            bodyTextView.setLinkTextColor(context.getColor(R.color.colorBlueLight))
            bodyTextView.setTextColor(context.getColor(R.color.color_text_chat_receive))
        } else {

            avatarLeft.visibility = View.GONE
            binding.llTextLayout.gravity = Gravity.RIGHT
            bodyTextView.setTextColor(context.getColor(R.color.color_text_chat_send))
            bodyTextView.setLinkTextColor(context.getColor(R.color.colorBlueLight))
        }
        loadMsgText()
        // Selection views are looked up on every bind and handed to the text view along with the
        // message and position, which the selection callbacks report back.
        val selectTextHelper = binding.llTextLayout.findViewById<ViewGroup>(R.id.fl_text_container)
        val selectHandleLeft = binding.llTextLayout.findViewById<View>(R.id.select_handle_left)
        val selectHandleRight = binding.llTextLayout.findViewById<View>(R.id.select_handle_right)
        bodyTextView.bind(selectTextHelper, selectHandleLeft, selectHandleRight)
        bodyTextView.imMessage = message
        bodyTextView.position = adapterPosition
        // The link preview is shown only for non-robot Message text items that have an htmlTitle;
        // otherwise it is hidden explicitly on every bind.
        if (!isRobotMsg && message is Message && message.msgType == MsgType.text && (message as Message).htmlTitle != null) {
            val textMessage = message as Message
            webTitle.text = textMessage.htmlTitle
            webDes.setText(textMessage.htmlContent)
            Glide.with(webIconView).load(textMessage.htmlIcon).into(webIconView)
            webLayout.visibility = View.VISIBLE
        } else {
            webLayout.visibility = View.GONE
        }
         // Translated states show switch-language text and icon, and -1 shows the failure text
         // with an error icon in red. Any other state shows translating with resource 0, which
         // clears the end drawable.
         val res =
            if (isTranslated()) {
                binding.tvTranslateState.setText(R.string.str_switch_language)
                R.mipmap.ic_switch_language
            } else if (message.translateState == -1) {
                binding.tvTranslateState.setText(R.string.str_translat_failed)
                R.drawable.ic_net_error
            } else {
                binding.tvTranslateState.setText(R.string.str_translating)
                0
            }
        binding.tvTranslateState.setTextColor(context.getColor(if (message.translateState == -1) R.color.colorRedDark else R.color.color_A5A5A5))
        binding.tvTranslateState.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0)
        // The translation bar is hidden only for state 0, so failed and in-progress states stay
        // visible.
        binding.llTranslate.visibility =
            if (message.translateState == 0) View.GONE else View.VISIBLE
        // A robot message whose messageId equals its conversationId gets the waiting animation;
        // otherwise the animation is cancelled before the view is hidden.
        if (isRobotMsg && !TextUtils.isEmpty(message.messageId) && message.messageId == message.conversationId) {
            binding.waitAiLoading.visibility = View.VISIBLE
            binding.waitAiLoading.playAnimation()
        } else {
            binding.waitAiLoading.cancelAnimation()
            binding.waitAiLoading.visibility = View.GONE
        }
        val msgId = message.messageId
        // Must be set before updateVoiceState runs below, because it reads the id back through
        // getCurMsgId.
        rootBind.ivPlayVoice.tag = msgId
        if (messageListener.isAllowdShowVoice && isVoiceEnable()){
            rootBind.llVoice.visibility = View.VISIBLE
            updateVoiceState()
        }else {
            rootBind.llVoice.visibility = View.GONE
        }

    }
    private fun loadMsgText(){
        if (isIntroduce()) {
            // The line count is read in post because the layout is only available after
            // measurement; maxLines is reset to 3 so each bind starts collapsed, and the arrow
            // appears only when lineCount exceeds 3.
            bodyTextView.post {
                bodyTextView.maxLines = 3
                val lineCount = bodyTextView.layout.lineCount
                binding.ivMoreText.visibility = if (lineCount > 3) View.VISIBLE else View.GONE
            }
            val spannable = SpannableString(displayText())
            if (!isHistorySee() && spannable.startsWith(message.matchKey)) {
                // Colours the matchKey prefix, only when the displayed text starts with it.
                spannable.setSpan(ForegroundColorSpan(context.getColor(R.color.white)), 0, message.matchKey.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            bodyTextView.text = spannable
        } else {
            // Non-introduction text always shows in full, with the expand arrow hidden.
            binding.ivMoreText.visibility = View.GONE
            bodyTextView.maxLines = Int.MAX_VALUE
            ChatUtils.spannableEmoticonFilter(bodyTextView, displayText(), context.getColor(R.color.colorBlueLight))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateVoiceDuration(){
        // Returns early without an attachment. Otherwise it uses the parsed msgAttachment when
        // present and parses attachContent as JSON if not. A duration of 5 shows 5'', while 0
        // hides the whole voice button, overriding the visibility set in layoutDirection.
        val attachContent = message.attachContent
        if (attachContent.isNullOrBlank()){
            return
        }
        val attachment = if (message.msgAttachment != null) {
            message.msgAttachment as AudioAttachment
        } else {
            GsonUtil.toBean(attachContent, AudioAttachment::class.java)
        }
        rootBind.tvPlayDuration.text = "${attachment.duration}''"
        rootBind.llVoice.visibility = if (attachment.duration == 0L) View.GONE else View.VISIBLE
    }
    /**
     * Rows whose id differs from the shared entry show the idle play icon and their duration. For
     * the matching row, Prepare shows the spinner, Playing shows the animation, and any other
     * state shows the play icon. The duration is refreshed except while preparing, which keeps the
     * download percentage on screen.
     */
    private fun updateVoiceState(){
        val msgId = getCurMsgId()
        val playVoiceEntity = DataHelper.getPlayVoice()
        val isPlaying = playVoiceEntity.msgId == msgId
        if (!isPlaying) {
            rootBind.loadingVoice.visibility = View.GONE
            rootBind.ivPlayVoice.visibility = View.VISIBLE
            rootBind.voicePlaying.visibility = View.GONE
            updateVoiceDuration()
            return
        }
        val isLoadingVoice = playVoiceEntity.state == PlayState.Prepare
        val isPlayingVoice = playVoiceEntity.state == PlayState.Playing
        rootBind.loadingVoice.visibility = if (isLoadingVoice) View.VISIBLE else View.GONE
        rootBind.ivPlayVoice.visibility =
            if (!isLoadingVoice && !isPlayingVoice) View.VISIBLE else View.GONE
        rootBind.voicePlaying.visibility =
            if (isPlayingVoice && !isLoadingVoice) View.VISIBLE else View.GONE
        if (!isLoadingVoice) {
            updateVoiceDuration()
        }
    }
    /**
     * Listeners are attached before layout, and the movement method set afterwards makes the link
     * spans clickable.
     */
    override fun bindContentView() {
        initListener()
        layoutDirection()
        bodyTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getContentResId(): Int {
        return R.layout.item_msg_text
    }

    override fun inflateContentView() {
        rootBind = ItemMessageBinding.bind(itemView)
        binding = ItemMsgTextBinding.bind(childView)
        bodyTextView = binding.imMessageItemTextBody
        // Caps the bubble width at the screen width minus 124dp; if dip2px(124f) returns 372, a
        // 1080px-wide screen allows 708px.
        bodyTextView.setMaxWidth(context.resources.displayMetrics.widthPixels - Utils.dip2px(124f))
        //ai聊天
        if (isRobotMsg) {
            binding.imMessageItemTextBody.setTextSize(13f)
        }
    }
    /**
     * Robot messages also count as received when the isAiChatMode preference is false; a missing
     * preference reads as true.
     */
    override fun isReceivedMessage(): Boolean {
        return super.isReceivedMessage() ||
                isRobotMsg && !SPUtil.getBoolean("isAiChatMode", true)
    }

    /**
     * Non-robot messages use a fixed drawable; robot ones pick the history or normal AI background
     * through the same helpers that rightBackground uses.
     */
    override fun leftBackground(): Int {
        if (!isRobotMsg) {
            return R.drawable.other
        }
        LogUtil.d("leftBackground --> isHistorySee:" + isHistorySee() + " id:" + message.messageId + "  msg:" + message.content)
        return if (isHistorySee()) {
            getAiHistoryMsgBg()
        } else getAiMsgBg()
    }

    override fun rightBackground(): Int {
        if (!isRobotMsg) {
            return R.drawable.mine_normal
        }
        return if (isHistorySee()) {
            getAiHistoryMsgBg()
        } else getAiMsgBg()
    }
}
