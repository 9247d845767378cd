/*
 * Builds a shareable picture of an AI chat conversation. It takes a ChatInfo and a message list
 * from the launching Intent, binds the messages into a list layout, and waits for that list's
 * first layout pass. It then loads the background and avatar, generates a QR code, and draws the
 * list container into a bitmap shown in ivShareImg. After that it removes the source layout from
 * the screen. The close, save and share buttons act on that rendered bitmap, so they only have
 * content once the capture has finished. The activity also serves as the MessageListener for the
 * reflectively created message view holders.
 */
package com.im.vt.ui.aishare

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.blankj.utilcode.util.FileIOUtils
import com.common.component.easyrecycleview.adapter.BaseViewHolder
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter
import com.common.util.AudioListener
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.im.vt.R
import com.im.vt.databinding.ActivityShareAiChatMsgBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.VTHelper
import com.im.vt.ui.chat.listener.DownloadListener
import com.im.vt.ui.chat.listener.MessageListener
import com.im.vt.ui.chat.msg.AttachStatus
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.ui.chat.msg.MsgDirect
import com.im.vt.ui.chat.msg.MsgStatus
import com.im.vt.ui.chat.viewholder.BaseMsgViewHolder
import com.im.vt.ui.chat.viewholder.MsgViewHolderFactory
import com.im.vt.ui.chat.viewholder.TipsMsgViewHolder
import com.im.vt.ui.chat.viewholder.UnknownMsgViewHolder
import com.im.vt.ui.discoverynew.ShareActionType
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.utils.PxUtil
import com.king.zxing.util.CodeUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.HashMap
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiShareChatMsgActivity : BaseActivity<BasePresenter<Any>>(), MessageListener {

    companion object {
        /**
         * The extra keys must match the lazy readers of currentChatInfo and messages below.
         * ChatInfo must be Serializable, because the reader casts the result of
         * getSerializableExtra.
         */
        fun startActivity(context: Context, chatInfo: ChatInfo, messages: ArrayList<IMMessage>) {
            context.startActivity(Intent(context, AiShareChatMsgActivity::class.java).apply {
                putExtra("key_in_chatInfo", chatInfo)
                putExtra("key_in_messages", messages)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bind inflates lazily here, so every later use of bind refers to this same inflated
        // hierarchy.
        setContentView(bind.root)
        initView()

        initListener()
        // Declared before it is assigned so the listener object can refer to itself and unregister
        // at the end of the capture coroutine.
        var onLayoutChangeListener: View.OnLayoutChangeListener? = null
        onLayoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener stays registered until the final steps of this coroutine. Every
                // layout change of the recycler before then launches another capture.
                lifecycleScope.launch {
                    // Suspends until Glide reports either outcome. Both callbacks resume, so a
                    // failed background load still lets the capture go on without that image.
                    suspendCoroutine<Unit> {
                        Glide.with(this@AiShareChatMsgActivity).load(chatInfo.background)
                            .addListener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    it.resume(Unit)
                                    return true
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    it.resume(Unit)
                                    // The listener returns true and the request is only a preload,
                                    // so this explicit setImageDrawable is what puts the image
                                    // into the snapshot layout.
                                    bind.layoutShareAiChatMsgList.ivAiBackground1.setImageDrawable(
                                        resource
                                    )

                                    return true
                                }
                            }).preload()

                    }


                    // The avatar is awaited the same way and only after the background, so the two
                    // loads run one after the other.
                    suspendCoroutine<Unit> {
                        Glide.with(this@AiShareChatMsgActivity).load(chatInfo.avatar)
                            .addListener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    it.resume(Unit)
                                    return true
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    it.resume(Unit)
                                    bind.layoutShareAiChatMsgList.ivAvatar.setImageDrawable(resource)

                                    return true
                                }
                            }).preload()
                    }
                    // The QR code encodes the share URL for chatInfo.aiBodyId at 65dp with error
                    // correction level L. It is built on the IO dispatcher to keep encoding off
                    // the main thread.
                    val qrBitmap = withContext(Dispatchers.IO) {
                        CodeUtils.createQRCode(
                            ShareManager(this@AiShareChatMsgActivity).getShareAiUrl(chatInfo.aiBodyId),
                            Utils.dip2px(65f),
                            null,
                            0f,
                            -16777216,
                            1,
                            ErrorCorrectionLevel.L
                        )
                    }
                    // The rounded-corner version is delivered asynchronously, while the next line
                    // places the plain QR bitmap into the view at once.
                    Glide.with(bind.layoutShareAiChatMsgList.ivQrCode).load(qrBitmap)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(PxUtil.getDp(6))))
                        .into(bind.layoutShareAiChatMsgList.ivQrCode)
                    bind.layoutShareAiChatMsgList.ivQrCode.setImageBitmap(qrBitmap)

                    // View drawing must happen on the main thread. If clMsgList has no size yet,
                    // getViewToBitmap returns null and ivShareImg is set to null.
                    val bitmap = withContext(Dispatchers.Main) {
                        getViewToBitmap(bind.layoutShareAiChatMsgList.clMsgList)
                    }
                    bind.ivShareImg.setImageBitmap(bitmap)
                    // The layout is removed from the root after capture, so ivShareImg is the only
                    // copy left; the steps above must finish first.
                    bind.layoutShareAiChatMsgList.recycler.removeOnLayoutChangeListener(onLayoutChangeListener)
                    bind.root.removeView(bind.layoutShareAiChatMsgList.root)
                }
            }
        }
        // Registered before initData, so the layout caused by inserting the messages triggers the
        // capture.
        bind.layoutShareAiChatMsgList.recycler.addOnLayoutChangeListener(onLayoutChangeListener)


        initData()
    }

    private fun initData() {
        initLocalMsg(messages)
    }

    private fun initListener() {
        bind.dialogShareAiConversation.ivClose.setOnClickListener { onBackPressed() }
        bind.dialogShareAiConversation.tvSave.setOnClickListener {
            // Work runs in GlobalScope, so it is not cancelled when the activity finishes. UI
            // calls are switched to the main dispatcher explicitly.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    showLoading()
                }
                // This is null until the capture has set a drawable on ivShareImg, and in that
                // case the error toast is shown.
                val bitmap = bind.ivShareImg.drawable?.toBitmap()
                if (bitmap != null) {
                    // The millisecond timestamp makes the name differ between saves. The file goes
                    // into the public Pictures directory.
                    val fileName = "${System.currentTimeMillis()}.png"
                    val savePath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                    val file = File(savePath, fileName)
                    // The PNG bytes come from toByteArray, and success is the return value of the
                    // FileIOUtils write.
                    val success = FileIOUtils.writeFileFromBytesByStream(file, toByteArray(bitmap))
                    if (success) {
                        // 通知系统相册更新
                        MediaScannerConnection.scanFile(
                            this@AiShareChatMsgActivity,
                            arrayOf(file.path),
                            null,
                            null
                        )
                        withContext(Dispatchers.Main) {
                            Utils.toast(R.string.save_success)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            Utils.toast(R.string.edit_img_save_err)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        Utils.toast(R.string.edit_img_save_err)
                    }
                }
                // hideLoading runs on every path, after success, failed write or missing bitmap
                // alike.
                withContext(Dispatchers.Main) {
                    hideLoading()
                }
            }
        }
        bind.dialogShareAiConversation.tvWechat.setOnClickListener {
            // Nothing is shared before the picture is rendered.
            val bitmap = bind.ivShareImg.drawable?.toBitmap() ?: return@setOnClickListener
            shareManager.shareImageToWx(bitmap, ShareActionType.TYPE_SHARE_WECHAT)
        }
        // Same flow as the WeChat button, but with TYPE_SHARE_WECHAT_CIRCLE passed to
        // ShareManager.
        bind.dialogShareAiConversation.tvCircle.setOnClickListener {
            val bitmap = bind.ivShareImg.drawable?.toBitmap() ?: return@setOnClickListener
            shareManager.shareImageToWx(bitmap, ShareActionType.TYPE_SHARE_WECHAT_CIRCLE)
        }
    }

    /**
     * The only edits are to outgoing messages that are still marked sending while VTHelper reports
     * them as not being sent. Both msgStatus and attachStatus of those become fail. A null entry
     * throws at the !! check. The list is inserted at adapter position 0 in its given order.
     */
    private fun initLocalMsg(list: List<IMMessage?>) {
        //来自自己发的，未发送或者发送中
        for (msg in list) {
            if (msg!!.msgDirect == MsgDirect.Out && !VTHelper.getInstance().isSending(msg)) {
                if (msg.msgStatus == MsgStatus.sending) {
                    msg.msgStatus = MsgStatus.fail
                    msg.attachStatus = AttachStatus.fail
                }
            }
        }
        adapter.insertAll(list, 0)
    }

    override fun isAllowdShowTime(): Boolean {
        return false
    }

    override fun isAllowdShowVoice(): Boolean {
        return false
    }

    /**
     * Returns the ChatInfo from the launching Intent. It is read lazily, so it fails with a cast
     * exception if the extra is missing.
     */
    override fun getChatInfo(): ChatInfo {
        return currentChatInfo
    }

    /**
     * Null for a view not laid out (no width or height). ARGB_8888 keeps transparency from the
     * layout.
     */
    fun getViewToBitmap(view: View): Bitmap? {
        if (view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(
            view.width, view.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Draws the view and its children at their current size onto the bitmap, so only what fits
        // within the view's bounds is captured.
        view.draw(canvas)
        return bitmap
    }

    override fun onTranslateClick(type: Int, message: IMMessage?, position: Int) {
        TODO("Not yet implemented")
    }

    private fun initView() {
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()

        // The blurred background goes to ivAiBackground, which sits outside the removed list
        // layout, so it stays after capture.
        Glide.with(this).load(chatInfo.background)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(80)))
            .into(bind.ivAiBackground)
        bind.layoutShareAiChatMsgList.tvChatWithAi.text = getString(R.string.conversationwith_sb, chatInfo.name)
        bind.layoutShareAiChatMsgList.tvLongPressToChat.text = getString(R.string.long_press_to_recognize_qr_code_to_chat, chatInfo.name)
        bind.layoutShareAiChatMsgList.recycler.layoutManager = LinearLayoutManager(this)
        // Touching adapter here creates DataAdapter, whose init registers the view-type maps
        // before any item is bound.
        bind.layoutShareAiChatMsgList.recycler.adapter = adapter
    }

    override fun onContentReply(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onContentLongClick(view: View?, message: IMMessage?, position: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun onSytemBtnClick(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onImageClick(imageView: ImageView?, message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onRetry(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onReEditClick(view: View?, message: IMMessage?, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * A content click does nothing on this screen.
     */
    override fun onContentClick(view: View?, message: IMMessage?) {}

    override fun isMultiSelect(): Boolean {
        return false
    }

    override fun onRebuldSession(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onMultiSelectClick(message: IMMessage?) {}


    override fun onHeadClick(message: IMMessage?, mySelf: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onHeadLongClick(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun onContentStringSelected(view: View?, message: IMMessage?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onContentStringStartSelect(view: View?, message: IMMessage?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onReplyLongClick(view: View?, message: IMMessage?): Boolean {
        TODO("Not yet implemented")
    }

    override fun setAudioListener(
        msgId: String?,
        listener: AudioListener?,
        downloadListener: DownloadListener?
    ) {

    }

    override fun onReadStatus(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    override fun playAiVoice(message: IMMessage?) {
        TODO("Not yet implemented")
    }

    /**
     * Both extras are cast without checks. A missing extra or one of another type fails on first
     * access, not at launch.
     */
    private val currentChatInfo by lazy { intent.getSerializableExtra("key_in_chatInfo") as ChatInfo }
    private val messages by lazy { intent.getSerializableExtra("key_in_messages") as ArrayList<IMMessage?> }
    private var lastSequence = -1L
    /**
     * The adapter is an inner class, so it holds this activity and passes it to every view holder
     * as the MessageListener.
     */
    private val adapter by lazy { DataAdapter(this) }
    /**
     * This ShareManager serves the WeChat buttons. The QR code step creates its own instance.
     */
    private val shareManager by lazy { ShareManager(this) }
    val bind by lazy { ActivityShareAiChatMsgBinding.inflate(layoutInflater) }


    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality value 100 has no effect on the
     * output.
     */
    internal fun toByteArray(bitmap: Bitmap): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        val bytes = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bytes
    }

    /**
     * Maps each message view holder class to an integer view type and creates holders by
     * reflection.
     */
    inner class DataAdapter internal constructor(context: Context?) :
        RecyclerArrayAdapter<IMMessage?>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            // The view type was produced by getViewType, so it is expected to be a key of
            // typeViewHolder.
            val aClass = typeViewHolder!![viewType]!!
            if (aClass != null) {
                try {
                    // The first declared constructor is called with the parent alone, so it has to
                    // take exactly one ViewGroup-compatible argument. Any reflection failure falls
                    // through to UnknownMsgViewHolder.
                    val constructor = aClass.declaredConstructors[0]
                    constructor.setAccessible(true)
                    val baseMsgViewHolder = constructor.newInstance(parent) as BaseMsgViewHolder
                    baseMsgViewHolder.setMessageListener(this@AiShareChatMsgActivity)
                    return baseMsgViewHolder
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            LogUtil.e("getViewHolder", " UnknownMsgViewHolder(parent): " + viewType)
            return UnknownMsgViewHolder(parent)
        }

        override fun getViewType(position: Int): Int {
            // MsgViewHolderFactory picks the holder class for the message. The !! on the lookup
            // throws if that class was not registered by initViewHolderType.
            val baseMsgViewHolder = MsgViewHolderFactory.getViewHolderByType(getItem(position)!!)
            return holderViewType!![baseMsgViewHolder]!!
        }

        /**
         * TipsMsgViewHolder is registered with the factory before listing, so it receives a view
         * type. Types start at 11 because of the pre-increment, and follow the factory's list
         * order: the first class gets 11, the second 12, and so on. Both maps are exact inverses
         * of each other.
         */
        private fun initViewHolderType() {
            MsgViewHolderFactory.registerTipMsgViewHolder(TipsMsgViewHolder::class.java)
            holderViewType = HashMap()
            typeViewHolder = HashMap()
            var index = 10
            for (customViewHolder in MsgViewHolderFactory.getAllViewHolders() as List<Class<out BaseMsgViewHolder?>>) {
                typeViewHolder!![++index] = customViewHolder
                holderViewType!![customViewHolder] = index
            }
        }

        /**
         * These start as null and are filled in by the init block.
         */
        private var holderViewType: MutableMap<Class<out BaseMsgViewHolder?>, Int>? = null
        private var typeViewHolder: MutableMap<Int, Class<out BaseMsgViewHolder?>>? = null

        /**
         * Kotlin runs property initializers and init blocks in declaration order. This block must
         * stay below the two map fields, or their null initializers would overwrite the filled
         * maps.
         */
        init {
            initViewHolderType()
        }
    }

}
