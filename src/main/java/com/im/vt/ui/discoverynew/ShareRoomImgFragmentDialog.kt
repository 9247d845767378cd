/*
 * Full-height bottom sheet that shows a room's share card, with avatar, name, intro, banner and QR
 * code, and offers ways to send that card. newInstance passes the room as a serializable argument,
 * and initView closes the sheet at once if the id is blank. The presenter is asked to build the QR
 * code for the share URL, and showQRCode is the entry point that accepts the resulting bitmap. The
 * save and friend buttons hand the card view to the presenter. The WeChat buttons snapshot the
 * card themselves and share it through the Umeng share SDK.
 */
package com.im.vt.ui.discoverynew

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.framework.mvp.core.BaseFullBottomSheetFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.DialogShareRoomImgFragmentBinding
import com.im.vt.model.entity.SpaceData
import com.im.vt.ui.chat.attachment.ImageAttachment
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.forward.MsgForwardActivity
import com.im.vt.utils.ImageUtil
import com.common.util.Utils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

@RequiresPresenter(ShareRoomImgFragmentDialogPresenter::class)
class ShareRoomImgFragmentDialog :
    BaseFullBottomSheetFragment<ShareRoomImgFragmentDialogPresenter>() {

    /**
     * Assigned in initView; every click handler and public callback reads it, so none may run
     * before initView.
     */
    private lateinit var bind: DialogShareRoomImgFragmentBinding
    override fun getFragmentLayout(): Int = R.layout.dialog_share_room_img_fragment

    /**
     * A peek height equal to the screen height makes the sheet open fully expanded.
     */
    override fun getPeekHeight(): Int = resources.displayMetrics.heightPixels

    private lateinit var spaceData: SpaceData

    override fun initView(view: View) {
        bind = DialogShareRoomImgFragmentBinding.bind(view)

        // A missing argument becomes SpaceData(""), whose blank id triggers the early dismiss
        // below.
        spaceData =
            arguments?.getSerializable("spaceData") as SpaceData?
                ?: SpaceData("")
        // Returning here skips wiring listeners and loading images for a sheet that is already
        // closing.
        if (spaceData.id.isBlank()) {
            dismiss()
            return
        }

        // Both buttons snapshot cvImgContainer through the presenter; the friend variant differs
        // only by the trailing true argument.
        bind.tvFriends.clickNoRepeat {
            presenter.saveViewBitmap(bind.cvImgContainer, spaceData.id, true)
        }

        bind.tvSave.clickNoRepeat {
            presenter.saveViewBitmap(bind.cvImgContainer, spaceData.id)
        }

        bind.tvRoom.clickNoRepeat { }

        bind.tvWechat.clickNoRepeat {
            shareWx(ShareActionType.TYPE_SHARE_WECHAT)
        }
        bind.tvCircle.clickNoRepeat {
            shareWx(ShareActionType.TYPE_SHARE_WECHAT_CIRCLE)
        }
        bind.tvCancel.clickNoRepeat { dismiss() }

        bind.ivAvatar.loadAvatar(spaceData.avatar)
        bind.tvName.text = spaceData.spaceName
        // A null intro is shown as empty text.
        bind.tvTheme.text = spaceData.intro ?: ""

        bind.tvTip.text = getString(R.string.str_qr_code_room_tip, spaceData.spaceName)
        Glide.with(this)
            .load(spaceData.banner)
            .error(R.mipmap.ic_default_space_banner)
            .into(bind.ivCover)

        // pbQr stays visible until showQRCode receives the result.
        presenter.createRoomQrCode(spaceData.shareUrl)

    }

    override fun loadData() {}

    /**
     * Describes the saved jpg as an image attachment and opens the forward screen as an image
     * message; the sheet is dismissed even when no FragmentActivity is attached.
     */
    fun saveFile2Share(path: String) {
        (activity as? FragmentActivity)?.apply {
            val saveFile = File(path)
            val imageAttachment = ImageAttachment()
            imageAttachment.name = "${spaceData.spaceName}.jpg"
            imageAttachment.ext = ".jpg"
            // The size comes from the live container view, the same view that is snapshotted.
            imageAttachment.height = bind.cvImgContainer.height
            imageAttachment.width = bind.cvImgContainer.width
            // File.length returns 0 if nothing exists at path.
            imageAttachment.size = saveFile.length()
            imageAttachment.url = path
            MsgForwardActivity.startActivity(
                this,
                imageAttachment.toJson(),
                MsgType.image.value
            )
        }
        dismiss()
    }

    fun shareWx(actionType: ShareActionType) {
        // Captured at click time, so the QR code appears only if it has already been shown.
        val viewBitmap = ImageUtil.getViewBp(bind.cvImgContainer)
        val imageUrl = UMImage(context, viewBitmap)
        // The shared image also serves as its own thumbnail.
        imageUrl.setThumb(imageUrl)
        // Any action type other than TYPE_SHARE_WECHAT goes to WeChat Moments.
        ShareAction(activity).setPlatform(if (actionType == ShareActionType.TYPE_SHARE_WECHAT) {
            SHARE_MEDIA.WEIXIN
        } else {
            SHARE_MEDIA.WEIXIN_CIRCLE
        }).withMedia(imageUrl).setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {

            }

            override fun onResult(p0: SHARE_MEDIA?) {
                // Only success and error show a toast; start and cancel stay silent.
                Utils.toast(R.string.str_share_success)

            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                Utils.toast(R.string.str_share_failed)
            }

            override fun onCancel(p0: SHARE_MEDIA?) {

            }
        }).share()
    }


    /**
     * Becomes true only when showQRCode receives a non-null bitmap.
     */
    private var qrSuccess = false

    fun showQRCode(bitmap: Bitmap?) {

        // The progress bar hides on both outcomes; with a null bitmap, ivQr keeps its layout
        // visibility.
        bind.pbQr.visibility = View.GONE
        bitmap?.apply {
            qrSuccess = true
            bind.ivQr.visibility = View.VISIBLE
            bind.ivQr.setImageBitmap(this@apply)
        }

    }

    companion object {
        fun newInstance(spaceData: SpaceData): ShareRoomImgFragmentDialog {
            val fragment = ShareRoomImgFragmentDialog()
            val bundle = Bundle()
            // Stored under the same key that initView reads back.
            bundle.putSerializable("spaceData", spaceData)
            fragment.arguments = bundle
            return fragment
        }
    }

}
