/*
 * An activity that shows a conversation's stored messages as a multi-select list and passes the
 * checked ones to AiShareChatMsgActivity. onCreate runs initView first, which sets up the toolbar,
 * background, recycler and Next button. It then runs initData, which loads every local message of
 * the conversation through MessageModel. When that load emits, initLocalMsg builds the list: an
 * opening message taken from the AI prologue, then the stored messages with preselected ids
 * checked and repeated ids dropped. Selection lives only in each IMMessage's isChecked flag; view
 * holders report taps through the MessageListener callbacks, which flip the flag and refresh the
 * counter.
 */
package com.im.vt.ui.aishare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.common.component.easyrecycleview.adapter.BaseViewHolder
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter
import com.common.util.AudioListener
import com.common.util.GsonUtil
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityAiChatMsgChooseBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.MessageModel
import com.im.vt.model.entity.AiPrologue
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.VTHelper
import com.im.vt.ui.chat.attachment.AudioAttachment
import com.im.vt.ui.chat.attachment.FileAttachment
import com.im.vt.ui.chat.listener.DownloadListener
import com.im.vt.ui.chat.listener.MessageListener
import com.im.vt.ui.chat.msg.AttachStatus
import com.im.vt.ui.chat.msg.ConversationType
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.ui.chat.msg.MsgDirect
import com.im.vt.ui.chat.msg.MsgStatus
import com.im.vt.ui.chat.viewholder.BaseMsgViewHolder
import com.im.vt.ui.chat.viewholder.MsgViewHolderFactory
import com.im.vt.ui.chat.viewholder.TipsMsgViewHolder
import com.im.vt.ui.chat.viewholder.UnknownMsgViewHolder
import com.im.vt.utils.FileUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AiChatMsgChooseActivity : BaseActivity<BasePresenter<Any>>(), MessageListener {

    companion object {
        /**
         * The extra keys here must match the ones the lazy fields read. A null sequence stores no
         * number, so getLongExtra falls back to -1 and the screen opens at the bottom.
         */
        fun startActivity(
            context: Context,
            chatInfo: ChatInfo,
            sequence: Long?,
            defaultSelectMsgs: ArrayList<String>?
        ) {
            val intent = Intent(context, AiChatMsgChooseActivity::class.java)
            intent.putExtra("key_in_chatInfo", chatInfo)
            intent.putExtra("key_in_sequence", sequence)
            intent.putExtra("key_in_default_select_msgs", defaultSelectMsgs)
            context.startActivity(intent)
        }
    }


    private val bind by lazy { ActivityAiChatMsgChooseBinding.inflate(layoutInflater) }
    /**
     * The cast throws if the activity was started without a ChatInfo extra, so start it through
     * startActivity.
     */
    private val currentChatInfo by lazy { intent.getSerializableExtra("key_in_chatInfo") as ChatInfo }
    private val sequence by lazy { intent.getLongExtra("key_in_sequence", -1L) }
    /**
     * These are message ids to check in advance; null means nothing is preselected.
     */
    private val defaultSelectMsgs by lazy { intent.getSerializableExtra("key_in_default_select_msgs") as ArrayList<String>? }


    /**
     * The adapter is created on first use, which is the recycler setup in initView.
     */
    private val adapter by lazy { DataAdapter(this) }

    /**
     * This holds the message-load subscription so onDestroy can dispose it and keep initLocalMsg
     * from running on a finished activity.
     */
    private var loadDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        loadDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * This getter also backs the chatInfo property that initLocalMsg and initView read.
     */
    override fun getChatInfo(): ChatInfo {
        return currentChatInfo
    }

    /**
     * Dispatching a synthetic ACTION_CANCEL ends any touch gesture the recycler is handling, so it
     * does not fight the jump that follows.
     */
    private fun forceStopRecyclerViewScroll() {
        val cancelEvent = MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(),
            MotionEvent.ACTION_CANCEL, 0f, 0f, 0
        )
        bind.recycler.dispatchTouchEvent(cancelEvent)
    }


    /**
     * This is a linear scan that returns the first index whose sequence matches, or 0 so the list
     * opens at the top. The opening message has sequence 2 and sits at index 0, so searching for 2
     * lands there first.
     */
    private fun getSearchPosition(sequence: Long): Int {
        val count = adapter.count
        for (i in 0 until count) {
            val item = adapter.getItem(i)
            if (item!!.sequence == sequence) {
                return i
            }
        }
        return 0
    }

    private fun initData() {
        loadLocalMsg(currentChatInfo.conversionId)
    }

    /**
     * These are message ids already accepted by isSame. The set is never cleared, so ids stay
     * recorded for the life of the activity.
     */
    private val idSet = HashSet<String>()

    private fun initLocalMsg(list: List<IMMessage>) {
        val messageList: MutableList<IMMessage> = ArrayList(list.size)

        val prologues = currentChatInfo.aiBody.prologues
        // Only the first prologue is used: its text becomes the opening message and its second
        // field, when non-empty, an audio URL. With no prologue there is no opening message.
        val firstPrologue = GsonUtil.toList(prologues, AiPrologue::class.java)?.firstOrNull()
        if (firstPrologue != null) {
            val (pro, prologue) = firstPrologue

            val firstMsg: IMMessage = MessageBuilder.createInTextMessage(pro)

            firstMsg.receiver = VtUserCache.getInstance().getIdentifier()
            // The opening message gets a fixed sequence and the AI id as its message id. A
            // preselected list can therefore check it by the AI id.
            firstMsg.sequence = 2
            firstMsg.conversationId = chatInfo.conversionId ?: ""
            firstMsg.conversationType = ConversationType.ROBOT
            firstMsg.messageId = currentChatInfo.aiBody.aiId


            if (!TextUtils.isEmpty(prologue)) {
                val fileNameByUrl = FileUtils.getFileNameByUrl(prologue)
                firstMsg.attachStatus = AttachStatus.transferred

                val attachment: FileAttachment = AudioAttachment()
                attachment.url = prologue
                attachment.name = fileNameByUrl
                firstMsg.msgAttachment = attachment
                firstMsg.attachContent = attachment.toJson()
            }

            defaultSelectMsgs?.let {
                if (it.contains(firstMsg.messageId)) {
                    firstMsg.isChecked = true
                }
            }

            messageList.add(firstMsg)
        }

        // Preselection is applied before deduplication, and only the first message with a given id
        // is added. Later copies are still marked checked or failed but never shown.
        for (imMessage in list) {
            defaultSelectMsgs?.let {
                if (it.contains(imMessage.messageId)) {
                    imMessage.isChecked = true
                }
            }

            if (!isSame(imMessage)) {
                messageList.add(imMessage)
            }

            // An outgoing message still marked sending that VTHelper is not actually sending is
            // set to fail for both its message status and its attachment status.
            if (imMessage.msgDirect == MsgDirect.Out && !VTHelper.getInstance()
                    .isSending(imMessage)
            ) {
                if (imMessage.msgStatus == MsgStatus.sending) {
                    imMessage.msgStatus = MsgStatus.fail
                    imMessage.attachStatus = AttachStatus.fail
                }
            }
        }

        // The items go in at index 0 in build order: the opening message first, then the stored
        // messages in the order the model returned them.
        adapter.insertAll(messageList, 0)

        // -1 is the default for a missing sequence. In that case the list opens at the newest
        // message; otherwise it opens at the matching one.
        if (sequence == -1L) {
            scrollToBottom()
        } else {
            scrollToPositon(getSearchPosition(sequence))
        }
    }

    private fun initView() {
        ImmersionBar
            .with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()

        (bind.toolbar.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = ImmersionBar.getStatusBarHeight(this@AiChatMsgChooseActivity)
        }

        bind.toolbar.text.text = currentChatInfo.name
        bind.toolbar.leftIcon.setOnClickListener {
            onBackPressed()
        }

        Glide.with(this).load(chatInfo.background).into(bind.ivAiBackground)

        bind.recycler.layoutManager = LinearLayoutManager(this)
        bind.recycler.adapter = adapter

        // Running this before any data arrives shows a count of 0 and leaves Next disabled.
        setupSelectedView()

        // Checked messages are collected in list order and handed to the share screen. The chooser
        // then finishes, so pressing back there skips it.
        bind.next.setOnClickListener {
            val chatInfo = getChatInfo()
            val allData = adapter.allData

            val selectMsgList = allData.filter {
                it!!.isChecked
            }

            AiShareChatMsgActivity.startActivity(this, chatInfo, ArrayList(selectMsgList.filterNotNull()))
            finish()
        }
    }

    private fun initListener() {

    }


    /**
     * This reports whether the id was seen before and records it if not. For example, ids a, b, a
     * give false, false, true.
     */
    private fun isSame(message: IMMessage): Boolean {
        if (idSet.contains(message.messageId)) {
            return true
        }
        idSet.add(message.messageId)
        return false
    }

    /**
     * The subscription has only a success consumer. After the list is built, setupSelectedView is
     * called again so preselected messages show in the count.
     */
    private fun loadLocalMsg(convertationId: String) {
        loadDisposable = AbsModel.getInstance(MessageModel::class.java).getAllMessagesByConversionId(
            convertationId,
            -1
        ).subscribe(Consumer {
            LogUtil.e("" + it!!.size)
            initLocalMsg(it)
            setupSelectedView()
        })
    }

    /**
     * Failures from the cast or the scroll are printed and ignored, so a scroll problem never
     * stops the screen from opening.
     */
    private fun scrollToBottom() {
        try {
            val lm = bind.recycler.layoutManager as LinearLayoutManager
            // The index is negative only when the adapter is empty, which the layout manager
            // treats as no position.
            lm.scrollToPositionWithOffset(adapter.count - 1, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun scrollToPositon(positon: Int) {
        scrollToPositonWithOffset(positon, 0)
    }

    /**
     * Any touch in progress is cancelled first, then the given position is placed at the given
     * offset from the top.
     */
    private fun scrollToPositonWithOffset(positon: Int, offset: Int) {
        forceStopRecyclerViewScroll()
        val lm = bind.recycler.layoutManager as LinearLayoutManager
        lm.scrollToPositionWithOffset(positon, offset)
    }

    /**
     * Each message view holder class is mapped to an int view type in both directions, so the
     * adapter can turn a message into a type and a type back into a class.
     */
    inner class DataAdapter(context: Context?) :
        RecyclerArrayAdapter<IMMessage?>(context) {
        private var holderViewType: MutableMap<Class<out BaseMsgViewHolder?>, Int>? = null
        private var typeViewHolder: MutableMap<Int, Class<out BaseMsgViewHolder?>>? = null

        init {
            initViewHolderType()
        }

        // View types start at 11, one per registered view holder class
        private fun initViewHolderType() {
            // The tips holder is registered before the factory's holders are enumerated, so it
            // receives a view type too.
            MsgViewHolderFactory.registerTipMsgViewHolder(
                com.im.vt.ui.chat.viewholder.TipsMsgViewHolder::class.java
            )
            holderViewType = HashMap()
            typeViewHolder = HashMap()
            var i = 10
            for (vhClass in MsgViewHolderFactory.getAllViewHolders()) {
                // The pre-increment makes the first type 11. With three holders the types are 11,
                // 12 and 13.
                typeViewHolder!![++i] = vhClass
                holderViewType!![vhClass] = i
            }
        }

        /**
         * The holder is built by reflection from its first declared constructor, called with the
         * parent ViewGroup. Each holder gets this activity as its listener, which is how taps
         * reach the callbacks below. If construction throws, an UnknownMsgViewHolder is returned
         * instead.
         */
        override fun OnCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): BaseViewHolder<*> {
            var viewHolder: BaseMsgViewHolder? = null
            val vh: Class<*> = typeViewHolder!![viewType]!!
            if (vh != null) {
                try {
                    val constructor = vh.declaredConstructors[0]
                    constructor.isAccessible = true
                    viewHolder = constructor.newInstance(viewGroup) as BaseMsgViewHolder
                    if (viewHolder != null) {
                        viewHolder.setMessageListener(this@AiChatMsgChooseActivity)
                        return viewHolder
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            LogUtil.e("getViewHolder", " UnknownMsgViewHolder(parent): $viewType")
            return UnknownMsgViewHolder(viewGroup)
        }

        /**
         * The factory picks a holder class for the message, and the map turns it into the type
         * assigned in initViewHolderType.
         */
        override fun getViewType(position: Int): Int {
            val item = getItem(position)
            val viewHolderByType = MsgViewHolderFactory.getViewHolderByType(item!!)
            return holderViewType!![viewHolderByType]!!
        }
    }


    /**
     * This counts checked messages across all adapter data, writes the count into the
     * selected_items string and enables Next only when at least one is checked.
     */
    private fun setupSelectedView() {
        val allData = adapter.allData

        val selectedList = allData.filter {
            it!!.isChecked
        }
        val n = selectedList.size
        bind.tvSelectedMsg.text = getString(R.string.selected_items, n)
        bind.next.isEnabled = n > 0
    }

    /**
     * These fixed answers to the MessageListener queries switch off time and voice display for
     * this screen.
     */
    override fun isAllowdShowTime(): Boolean {
        return false
    }

    /**
     * A tap on the content toggles selection the same way as the multi-select control. This method
     * changes only the flag and the counter and does not notify the adapter.
     */
    override fun onContentClick(view: View?, message: IMMessage?) {
        message!!.isChecked = !message.isChecked
        setupSelectedView()
    }

    override fun setAudioListener(message: String?, callBack: AudioListener?, dl: DownloadListener?) {

    }

    override fun onMultiSelectClick(message: IMMessage?) {
        message!!.isChecked = !message.isChecked
        setupSelectedView()
    }

    override fun onContentStringStartSelect(view: View?, message: IMMessage?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onReplyLongClick(view: View?, message: IMMessage?): Boolean {
        TODO("Not yet implemented")
    }

    override fun onContentReply(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onContentStringSelected(view: View?, message: IMMessage?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onReEditClick(view: View?, message: IMMessage?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onImageClick(imageView: ImageView?, message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onRetry(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun isAllowdShowVoice(): Boolean {
        return false
    }

    override fun onSytemBtnClick(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onHeadLongClick(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onReadStatus(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun playAiVoice(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    /**
     * Returning true puts the view holders into the listener's multi-select mode, which matches
     * how this screen works.
     */
    override fun isMultiSelect(): Boolean {
        return true
    }

    override fun onContentLongClick(v: View?, message: IMMessage?, position: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun onHeadClick(message: IMMessage?, isHeadLeft: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onTranslateClick(type: Int, message: IMMessage?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onRebuldSession(message: IMMessage?) {
        TODO("Not yet implemented")
    }
}
