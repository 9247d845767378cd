/*
 * Builds a red packet share poster for a chat and lets the user save or share it as an image. The
 * companion launcher puts the conversation id, the optional space info and the amount into the
 * intent. onCreate reads them back and fills two poster layouts, the main one and the Dg one, with
 * the same amount, avatar, name and space line. It then asks the presenter for the ETH price and a
 * QR code, and the presenter answers through ethPriceResult and showQRCode. Save and share both
 * render clPoster when clicked, so they capture whatever the QR and price fields hold at that
 * moment.
 */
package com.im.vt.ui.chat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.zentavik.wclib.common.eth2Dollar
import com.im.vt.R
import com.im.vt.databinding.ActivityRedPacketShareBinding
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.ui.discoverynew.ShareManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ImageUtil
import java.math.BigDecimal

@RequiresPresenter(RedPacketSharePresenter::class)
class RedPacketShareActivity : BaseActivity<RedPacketSharePresenter>() {
    private lateinit var bind: ActivityRedPacketShareBinding
    private lateinit var chatInfo: ChatInfo
    private var spaceInfo: SpaceInfoRealm? = null
    private lateinit var rpAmount: String

    private lateinit var shareManager: ShareManager

    companion object {
        fun startActivity(
            context: Context,
            amount: String,
            chatInfo: ChatInfo,
            spaceInfo: SpaceInfoRealm?
        ) {
            val i = Intent(context, RedPacketShareActivity::class.java)
            i.putExtra("conversionId", chatInfo.conversionId)
            i.putExtra("spaceInfo", spaceInfo)
            // A blank amount is sent as "0.0", so the later BigDecimal(rpAmount) parse gets a
            // number; for example, "  " arrives as "0.0".
            i.putExtra("amount", if (amount.isBlank()) "0.0" else amount)
            context.startActivity(i)
        }
    }

    private fun initView() {
        bind.apply {
            tvAmountEth.text = (rpAmount + " ETH")

            ivAvatar.loadAvatar(VtUserCache.getInstance().user.avatar)
            tvUserName.text = VtUserCache.getInstance().user.lastName

            // The space name takes priority, and with no space info the banner falls back to the
            // chat's own name.
            val spaceName = spaceInfo?.spaceName ?: chatInfo.name
            tvBannerSpaceName.text = getString(R.string.str_rp_share_message, spaceName)

            tvDgAmountEth.text = (rpAmount + " ETH")
            ivDgAvatar.loadAvatar(VtUserCache.getInstance().user.avatar)
            tvDgUserName.text = VtUserCache.getInstance().user.lastName
            val dgSName = spaceInfo?.spaceName ?: chatInfo.name
            tvDgBannerSpaceName.text = getString(R.string.str_rp_share_message, dgSName)
        }
    }

    /**
     * The presenter calls this once the price is fetched. A null price leaves both USD lines as
     * they were, and both poster copies get the same eth2Dollar result.
     */
    fun ethPriceResult(ethPrice: BigDecimal?) {
        if (ethPrice != null) {
            bind.tvAmountUsd.text =
                " ≈ $" + "${eth2Dollar(BigDecimal(rpAmount), ethPrice)}"
            bind.tvDgAmountUsd.text =
                " ≈ $" + "${eth2Dollar(BigDecimal(rpAmount), ethPrice)}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityRedPacketShareBinding.inflate(layoutInflater)
        setContentView(bind.root)

        ImmersionBar.with(this)
            .transparentBar()
            .fitsSystemWindows(false)
            .init()

        bind.apply {
            // With a transparent bar and fitsSystemWindows off, the layout draws under the status
            // bar, so this spacer view is sized to the bar's height to push the content below it.
            statusBar.layoutParams = statusBar.layoutParams.apply {
                height = ImmersionBar.getStatusBarHeight(this@RedPacketShareActivity)
            }

        }

        // All three fields must be set before initView runs further down, because it reads each of
        // them.
        chatInfo =
            SessionManager.getSession(intent.getStringExtra("conversionId"))
        spaceInfo = intent.getSerializableExtra("spaceInfo") as SpaceInfoRealm?
        rpAmount = intent.getStringExtra("amount") ?: "0.0"

        shareManager = ShareManager(this)

        presenter.getEthPrice()

        // With space info, the QR encodes an invite link built from the space and chat details;
        // without it, the QR is a group code for the conversation.
        if (spaceInfo != null) {
            //邀请海报二维码 创建邀请链接
            presenter.createInviteLink(
                spaceInfo!!.id,
                spaceInfo!!.spaceName,
                spaceInfo!!.avatar,
                spaceInfo!!.ownerName,
                chatInfo.conversionId,
                chatInfo.name,
                VtUserCache.getInstance().identifier
            )
        } else {
            //邀请海报二维码 创建群组二维码
            presenter.createGroupQRCode(chatInfo.conversionId, VtUserCache.getInstance().identifier)
        }

        initView()

        bind.flSave.clickNoRepeat {
            presenter.saveViewBitmap(bind.clPoster)
        }

        bind.flShare.clickNoRepeat {
            val viewBp = ImageUtil.getViewBp(bind.clPoster)
            // presenter.shareUrl is read at click time, and the empty callback means nothing
            // happens after the dialog returns.
            shareManager.showShareImgDialog(viewBp, presenter.shareUrl) {

            }
        }

        bind.ivBack.clickNoRepeat {
            finish()
        }
    }

    fun showQRCode(bitmap: Bitmap?) {
        if (bitmap == null) {
            // A missing QR bitmap closes the screen rather than leaving the poster without a code.
            finish()
            return
        }
        bind.ivQrcode.setImageBitmap(bitmap)
        bind.ivDgQrcode.setImageBitmap(bitmap)
    }
}
