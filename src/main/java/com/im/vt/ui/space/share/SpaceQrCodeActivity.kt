/*
 * Shows a space's invitation card with a QR code, and lets the user save the card as an image or
 * share the invite. onCreate reads the space and room from the intent, wires the buttons, then
 * calls initData. initData fills the card through loadUI and asks the presenter either to create
 * an invite link (when the space has none) or to build the QR code from the existing link. The
 * public methods showQRCode, onValidDate and saveFile2Share take results back into the screen.
 * loadUI and updateValidDate take a binding, so the same filling code serves both the visible
 * layout and the off-screen copy that saveImg renders.
 */
package com.im.vt.ui.space.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.drawToBitmap
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.util.DateUtil
import com.common.util.GsonUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySpaceQrCodeBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.SpaceData
import com.im.vt.ui.chat.attachment.ImageAttachment
import com.im.vt.ui.chat.attachment.SpaceAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.ShareActionType
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.utils.ClickUtils
import java.io.File

@RequiresPresenter(SpaceQrCodePresenter::class)
class SpaceQrCodeActivity : BaseActivity<SpaceQrCodePresenter>() {

    /**
     * These three are set in onCreate before initListener and initData run, and both of those read
     * them.
     */
    lateinit var space: SpaceData
    lateinit var roomName: String
    lateinit var roomId: String
    private lateinit var binding: ActivitySpaceQrCodeBinding
    private lateinit var shareManager: ShareManager
    /**
     * Stays 0 until onValidDate supplies a value; updateValidDate treats 0 as "no deadline known"
     * and hides the tip.
     */
    private var deadlineTime: Long = 0


    private fun initData() {
        loadUI(binding)
        // With no share link there is nothing to encode yet, so a link is created first from the
        // space, the room and the current user's identifier.
        if (space.shareUrl.isEmpty()) {
            //分享链接为空时先创建邀请链接
            presenter.createInviteLink(
                space.id,
                space.spaceName,
                space.avatar,
                space.ownerName,
                roomId,
                roomName,
                VtUserCache.getInstance().identifier
            )
        } else {
            // Both calls get the same existing link.
            presenter.createRoomQrCode(space.shareUrl)
            presenter.queryQrCode(space.shareUrl)
        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.flSave.clickNoRepeat {
            saveImg()
        }
        binding.flShare.clickNoRepeat {
            // These four actions are offered in the dialog.
            val list = mutableSetOf(
                ShareActionType.TYPE_PRIVATE_LETTER,
                ShareActionType.TYPE_SHARE_WECHAT,
                ShareActionType.TYPE_SHARE_WECHAT_CIRCLE,
                ShareActionType.TYPE_COPY_LINK
            )
            shareManager.showShareRoomDialog(
                space.spaceName,
                space.intro ?: "",
                space.avatar,
                space.shareUrl,
                list
            ) {
                // Only the private-letter choice is acted on here; any other choice does nothing
                // in this callback.
                when (it) {
                    ShareActionType.TYPE_PRIVATE_LETTER -> {
                        // Builds a room-invite payload from the space and the current room,
                        // serializes it to JSON, and opens the forward screen with the room-invite
                        // message type.
                        val att = SpaceAttachment()
                        att.spaceId = space.id
                        att.spaceName = space.spaceName
                        att.spaceAvatar = space.avatar
                        att.spaceDescribe = space.intro ?: ""
                        att.ownerName = space.ownerName
                        att.inviteLink = space.shareUrl
                        att.roomName = roomName
                        att.conversationId = roomId
                        att.inviterId = VtUserCache.getInstance().identifier
                        val params = GsonUtil.toJson(att)
                        MsgForwardActivity.startActivity(
                            this,
                            params,
                            MsgType.roomInvite.value
                        )
                    }

                    else -> {

                    }
                }
            }
        }
    }


    /**
     * 加载界面
     */
    private fun loadUI(binding: ActivitySpaceQrCodeBinding) {
        // The banner is loaded only when one is set.
        if (!space.banner.isNullOrBlank()){
            Glide.with(this)
                .load(space.banner)
                .error(R.mipmap.ic_default_space_banner)
                .listener(object : RequestListener<Drawable?> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The request is started with submit() rather than into a view, so this
                        // listener is what places the drawable on ivBg. Returning false leaves
                        // Glide's normal handling in place.
                        runOnUiThread { binding.ivBg.setImageDrawable(resource) }
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .submit()
        }

        val user = VtUserCache.getInstance().vtUser
        binding.ivAvatar.loadAvatar(user.avatar,user.lastName,user.identifier)
        binding.tvName.text = user.lastName

        binding.ivSpace.apply {
            loadAvatar(space.avatar, R.drawable.icon_space_default_avatar)
        }

        binding.tvSpaceName.apply {
            text = space.spaceName
        }
        binding.tvSpaceDesc.apply {
            // A null or blank intro shows the no_intro string instead.
            text = if (space.intro.isNullOrBlank()) getString(R.string.no_intro) else space.intro
        }

        // Called last so that both the on-screen card and the saved copy show the current
        // deadlineTime.
        updateValidDate(binding)
    }



    /**
     * 将二维码卡片渲染成图片并保存
     */
    private fun saveImg() {
        // Nothing is saved while the screen shows no code (it could not be made or is still loading).
        if (binding.ivQr.drawable == null) return
        // A second copy of the layout is inflated and never attached. It is filled the same way as
        // the screen, so the saved image matches the card without the screen changing.
        val ivBinding = ActivitySpaceQrCodeBinding.inflate(layoutInflater)
        loadUI(ivBinding)
        // In the saved image the progress bar, title bar and action buttons are hidden, and the
        // symbol block is shown.
        ivBinding.pbQr.visibility = View.GONE
        ivBinding.ivQr.visibility = View.VISIBLE
        ivBinding.titleLayout.visibility = View.GONE
        ivBinding.clVtSymbol.visibility = View.VISIBLE
        ivBinding.clOperation.visibility = View.GONE
        // The QR image is copied from the on-screen view, which shows the code by now.
        ivBinding.ivQr.setImageBitmap(binding.ivQr.drawToBitmap())
        val ivFrameLayout = ivBinding.root
        // A detached view has no size, so it is measured at exactly the app screen width and
        // height and then laid out at that size before it can be drawn.
        ivFrameLayout.measure(
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getAppScreenWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getAppScreenHeight(), View.MeasureSpec.EXACTLY)
        )
        ivFrameLayout.layout(
            0,
            0,
            ivFrameLayout.measuredWidth,
            ivFrameLayout.measuredHeight
        )
        // The presenter receives the laid-out view and the space id.
        presenter.saveViewBitmap(ivFrameLayout, space.id)
    }

    /**
     * 有效期
     */
    private fun updateValidDate(binding: ActivitySpaceQrCodeBinding){
        if (deadlineTime == 0L) {
            binding.validDateTips.visibility = View.GONE
        } else {
            // The month and the day of the month taken from deadlineTime fill the two placeholders
            // of invite_valid_date_tips.
            val tipStr = DateUtil.getMonth(deadlineTime)
            val dayStr = DateUtil.getDayOfMonth(deadlineTime)
            binding.validDateTips.text =
                getString(R.string.invite_valid_date_tips, tipStr, dayStr)
            binding.validDateTips.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpaceQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The bars are transparent and the content is not inset, so the statusBar spacer below is
        // sized to the status bar height to keep content out from under it.
        ImmersionBar.with(this)
            .transparentBar()
            .fitsSystemWindows(false)
            .init()
        val params = binding.statusBar.layoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
        binding.statusBar.layoutParams = params

        // startActivity always puts this extra; the non-null cast needs it to be present and to be
        // a SpaceData.
        space = intent.getSerializableExtra("space") as SpaceData
        // A missing room name or id becomes an empty string.
        roomName = intent.getStringExtra("roomName") ?: ""
        roomId = intent.getStringExtra("roomId") ?: ""

        shareManager = ShareManager(this)
        initListener()
        initData()
    }

    companion object {
        fun startActivity(
            context: Activity,
            space: SpaceData,
            roomName: String,
            roomId: String
        ) {
            // hashCode() here is the companion object's, so every launch shares one key. A launch
            // that comes as a fast repeat is skipped.
            if (!ClickUtils.isFastDoubleClick(hashCode())) {
                val intent = Intent(context, SpaceQrCodeActivity::class.java)
                intent.putExtra("space", space)
                intent.putExtra("roomName", roomName)
                intent.putExtra("roomId", roomId)
                context.startActivity(intent)
            }
        }
    }

    fun onValidDate(deadlineTime: Long) {
        this.deadlineTime = deadlineTime
        // Only the visible binding is refreshed; a copy made later by saveImg picks up the new
        // value through loadUI.
        updateValidDate(binding)
    }


    /**
     * 将保存的截图作为图片消息转发
     */
    fun saveFile2Share(path: String) {
        // File.length() gives 0 when nothing exists at the path.
        val file = File(path)
        val attachment = ImageAttachment()
        attachment.name = space.spaceName + ".jpg"
        attachment.ext = ".jpg"
        // The size recorded is that of the on-screen card container, not read from the saved file.
        attachment.height = binding.cvImgContainer.height
        attachment.width = binding.cvImgContainer.width
        attachment.size = file.length()
        attachment.url = path

        val params = attachment.toJson()
        MsgForwardActivity.startActivity(
            this,
            params,
            MsgType.image.value
        )
    }

    fun showQRCode(bitmap: Bitmap?) {
        // The progress bar is hidden even when bitmap is null. In that case ivQr keeps no image,
        // and saveImg then returns without saving.
        binding.pbQr.visibility = View.GONE
        bitmap?.let {
            binding.ivQr.visibility = View.VISIBLE
            binding.ivQr.setImageBitmap(it)
        }
    }

}
