/*
 * Builds bottom-sheet share dialogs for several kinds of content and carries out the chosen share,
 * either through the Umeng social library to WeChat or WeChat Moments or by copying text to the
 * clipboard. Each dialog maps a tapped entry to a ShareActionType and dismisses itself, then
 * handles that type here or passes it to the caller's itemClick callback. The WeChat paths check
 * that the app is installed, load a cover or avatar bitmap with Glide, scale it to a thumbnail 100
 * pixels wide, and attach it to a web card; if the load fails they use the app icon instead. The
 * two list-based dialogs also post a statistics event through shareEvent before the callback runs.
 * The dialog methods do nothing when the Activity given to the constructor is null.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogRoomShareBinding
import com.im.vt.databinding.DialogShareAiBinding
import com.im.vt.databinding.DialogShareAiConversationBinding
import com.im.vt.databinding.DialogVlogShareBinding
import com.im.vt.databinding.ItemVlogShareActionBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.model.entity.BaseEventLog
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.utils.getBinding
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.vt.common.proto.Statistics
import java.io.ByteArrayOutputStream

/**
 * The nullable Activity is the only shared state: every dialog, Glide load, share action and
 * package lookup in the class uses it.
 */
class ShareManager(val context: Activity?) {

    /**
     * One row of the list-based dialogs: the label text, the drawable id shown as its icon, and
     * the type reported when the row is tapped.
     */
    class ShareActionBean(
        var title: String,
        @DrawableRes var logo: Int,
        var actionType: ShareActionType
    )

    /**
     * Binds ShareActionBean rows into item_vlog_share_action for the list-based dialogs; the click
     * handling is attached by the dialog methods, not here.
     */
    class ShareActionAdapter : BaseQuickAdapter<ShareActionBean, BaseViewHolder>(
        R.layout.item_vlog_share_action
    ) {
        override fun convert(holder: BaseViewHolder, item: ShareActionBean) {
            val binding = holder.getBinding(ItemVlogShareActionBinding::bind)
            // mContext is the context held by BaseQuickAdapter; the logo is placed as the top
            // compound drawable, so the icon sits above the label at its intrinsic size.
            val img = mContext.getDrawable(item.logo)
            binding.tvAction.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null)
            binding.tvAction.text = item.title
        }
    }

    /**
     * Reports whether a package is installed by asking the PackageManager for its info; an empty
     * name returns false without a lookup.
     */
    private fun appIsAvailable(packageName: String): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        try {
            // getPackageInfo throws when the package is not installed, and that exception is
            // swallowed so the method falls through to false; a null Activity or PackageManager
            // also yields false through the elvis return.
            context?.packageManager?.getPackageInfo(packageName, 0) ?: return false
            return true
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Posts one server statistics event per tapped share type; called only from the two list-based
     * dialogs, before the caller's callback runs.
     */
    private fun shareEvent(type: ShareActionType) {
        when (type) {
            ShareActionType.TYPE_SHARE_WECHAT -> {
                StatisticsUtil.postServer(BaseEventLog(Statistics.AppEvent.TRANS_FOR_CHAT))
            }
            ShareActionType.TYPE_SHARE_WECHAT_CIRCLE -> {
                StatisticsUtil.postServer(BaseEventLog(Statistics.AppEvent.TRANS_FOR_WXTL))
            }
            ShareActionType.TYPE_SHARE_WEIBO -> {
                StatisticsUtil.postServer(BaseEventLog(Statistics.AppEvent.TRANS_FOR_WB))
            }
            ShareActionType.TYPE_COPY_LINK -> {
                StatisticsUtil.postServer(BaseEventLog(Statistics.AppEvent.TRANS_FOR_URL))

            }
            ShareActionType.TYPE_GENERATE_IMAGE -> {
                StatisticsUtil.postServer(BaseEventLog(Statistics.AppEvent.TRANS_FOR_IMG))
            }
            ShareActionType.TYPE_PRIVATE_LETTER -> {
                StatisticsUtil.postServer(BaseEventLog(Statistics.AppEvent.TRANS_FOR_WX))
            }
            ShareActionType.TYPE_DOWNLOAD -> {
                StatisticsUtil.postServer(BaseEventLog(Statistics.AppEvent.TRANS_FOR_IMG_SAVE))
            }
            else -> {

            }
        }
    }

    /**
     * Because it goes through appIsAvailable, this also returns false when the Activity is null,
     * so every WeChat path below then shows the not-installed toast.
     */
    fun isWeiXinAvailable(): Boolean = appIsAvailable("com.tencent.mm")

    /**
     * Builds the standard six-row list and hands it to the list overload below, which does all the
     * share work.
     */
    fun showShareDialog(
        title: String,
        desc: String,
        coverUrl: String,
        webUrl: String,
        mineBlog: Boolean,
        itemClick: (ShareActionType) -> Unit
    ) {
        context?.let {
            val actions = mutableListOf<ShareActionBean>()

            // The order here is the order of the rows, and the click handler reads the action type
            // back by adapter position, so reordering changes only the display, not which type a
            // row reports.
            actions.addAll(
                arrayOf(
                    ShareActionBean(
                        it.getString(R.string.str_share_chat),
                        R.mipmap.ic_share_chat,
                        ShareActionType.TYPE_PRIVATE_LETTER
                    ),
                    ShareActionBean(
                        it.getString(R.string.str_share_wechat),
                        R.mipmap.ic_room_share_wechat,
                        ShareActionType.TYPE_SHARE_WECHAT
                    ),
                    ShareActionBean(
                        it.getString(R.string.discover_friend),
                        R.mipmap.ic_room_share_circle,
                        ShareActionType.TYPE_SHARE_WECHAT_CIRCLE
                    ),
                    ShareActionBean(
                        it.getString(R.string.str_copy_link),
                        R.mipmap.ic_room_share_link,
                        ShareActionType.TYPE_COPY_LINK
                    ),
                    ShareActionBean(
                        it.getString(R.string.str_share_img),
                        R.mipmap.ic_room_share_img,
                        ShareActionType.TYPE_GENERATE_IMAGE
                    )
                )
            )
            // The sixth row is Delete when mineBlog is true and Report otherwise; both are only
            // passed to itemClick, since the list overload handles neither.
            if (mineBlog) {
                actions.add(
                    ShareActionBean(
                        it.getString(R.string.delete),
                        R.mipmap.ic_share_del,
                        ShareActionType.TYPE_DELETE
                    )
                )
            } else {
                actions.add(
                    ShareActionBean(
                        it.getString(R.string.str_report),
                        R.mipmap.ic_share_report,
                        ShareActionType.TYPE_REPORT
                    )
                )
            }
            showShareDialog(title, desc, coverUrl, webUrl, actions, itemClick)
        }
    }

    /**
     * Offers WeChat and WeChat Moments for a ready-made bitmap, plus copy-link handling for
     * webUrl, although the two rows built here never produce TYPE_COPY_LINK.
     */
    fun showShareImgDialog(bitmap: Bitmap, webUrl: String, itemClick: (ShareActionType) -> Unit) {
        context?.let {
            val actions = mutableListOf<ShareActionBean>()
            actions.addAll(
                arrayOf(
                    ShareActionBean(
                        it.getString(R.string.str_share_wechat),
                        R.mipmap.ic_room_share_wechat,
                        ShareActionType.TYPE_SHARE_WECHAT
                    ),
                    ShareActionBean(
                        it.getString(R.string.discover_friend),
                        R.mipmap.ic_room_share_circle,
                        ShareActionType.TYPE_SHARE_WECHAT_CIRCLE
                    ),
                )
            )
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            val binding = DialogVlogShareBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            val adapter = ShareActionAdapter()
            binding.recyclerView.adapter = adapter
            // The adapter keeps this list, so adapter.data[position] in the click handler returns
            // the bean of the tapped row.
            adapter.setNewData(actions)
            adapter.setOnItemClickListener { _, _, position ->
                dialog.dismiss()
                val shareType = adapter.data[position].actionType
                // The statistics event and the caller's callback both run before the install
                // check, so the caller is notified even when the not-installed toast is shown and
                // nothing is shared.
                shareEvent(shareType)
                itemClick(shareType)
                when (shareType) {
                    ShareActionType.TYPE_SHARE_WECHAT, ShareActionType.TYPE_SHARE_WECHAT_CIRCLE -> {
                        if (!isWeiXinAvailable()) {
                            Utils.toast(R.string.str_wechat_uninstall)
                            return@setOnItemClickListener
                        }
                        // The bitmap is wrapped once and set as its own thumbnail, so no scaled
                        // copy is made on this path.
                        val image = UMImage(this.context, bitmap)
                        image.setThumb(image)
                        // The listener's methods are all empty, so the outcome of the share is not
                        // reported back to the caller.
                        ShareAction(context)
                            .setPlatform(if (shareType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(image)
                            .setCallback(object : UMShareListener {
                                override fun onStart(share_media: SHARE_MEDIA) {
                                }

                                override fun onResult(share_media: SHARE_MEDIA) {
                                }

                                override fun onError(
                                    share_media: SHARE_MEDIA,
                                    throwable: Throwable
                                ) {
                                }

                                override fun onCancel(share_media: SHARE_MEDIA) {}
                            })
                            .share()
                    }
                    // Only webUrl is copied, with no surrounding text, unlike the room and AI
                    // challenge dialogs.
                    ShareActionType.TYPE_COPY_LINK -> {
                        Utils.copyToClipboard(webUrl)
                        Utils.toast(context.getString(R.string.copy_ok))
                    }
                    else -> {

                    }
                }
            }
            binding.tvCancel.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * AI挑战赛pk内容分享
     */
    fun showAiChallengeDialog(
        title: String,
        desc: String,
        avatar: String,
        shareDesc: String,
        shareUrl: String
    ) {
        context?.let {
            // Inside let the Activity is non-null, so it can be passed directly to the dialog and
            // the WeChat helper.
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            val binding = DialogShareAiBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            // The dialog layout is shared with showShareAiDialog; the conversation-sharing entry
            // is hidden here because this dialog has no callback to report it to.
            binding.tvSharingConversations.isGone = true

            // The two WeChat entries differ only in the ShareActionType passed, which the helper
            // turns into WEIXIN or WEIXIN_CIRCLE.
            binding.tvWechat.clickNoRepeat {
                dialog.dismiss()
                shareWxAiChallenge(
                    this,
                    context,
                    avatar,
                    shareUrl,
                    title,
                    desc,
                    ShareActionType.TYPE_SHARE_WECHAT
                )
            }

            binding.tvCircle.clickNoRepeat {
                dialog.dismiss()
                shareWxAiChallenge(
                    this,
                    context,
                    avatar,
                    shareUrl,
                    title,
                    desc,
                    ShareActionType.TYPE_SHARE_WECHAT_CIRCLE
                )
            }

            binding.tvLink.clickNoRepeat {
                dialog.dismiss()
                // The description and URL are concatenated with no separator, so any space or line
                // break must already end shareDesc.
                val copyText = shareDesc + shareUrl
                Utils.copyToClipboard(copyText)
                Utils.toast(context.getString(R.string.copy_ok))
            }

            binding.ivClose.clickNoRepeat { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Shares a web card for an AI challenge to WeChat or Moments, using the avatar as its
     * thumbnail; unlike the room and AI helpers, it shows a loading indicator while the avatar
     * loads.
     */
    private fun shareWxAiChallenge(
        manager: ShareManager,
        activity: Activity,
        avatar: String,
        shareUrl: String,
        title: String,
        desc: String,
        shareType: ShareActionType
    ) {
        if (!manager.isWeiXinAvailable()) {
            Utils.toast(R.string.str_wechat_uninstall)
            return
        }
        // The avatar is loaded asynchronously, so the loading indicator stays up until one of the
        // two Glide callbacks below hides it.
        manager.context.showLoading()
        Glide.with(activity)
            .asBitmap()
            .load(avatar)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    manager.context.hideLoading()
                    val uri = shareUrl
                    val w = resource.width
                    val h = resource.height
                    // The thumbnail keeps the avatar's aspect ratio at 100 pixels wide: a 400x200
                    // avatar gives scale 2 and a 100x50 thumbnail, a 200x400 one gives scale 0.5
                    // and 100x200, and a zero width or height falls back to scale 1 and 100x100.
                    val scale = if (w > 0 && h > 0) w.toFloat() / h else 1f
                    val thumb = Bitmap.createScaledBitmap(
                        resource,
                        100,
                        (100 / scale).toInt(),
                        true
                    )
                    val umWeb = UMWeb(uri)
                    umWeb.title = title
                    umWeb.description = desc
                    umWeb.setThumb(UMImage(manager.context, thumb))
                    ShareAction(activity)
                        .setPlatform(if (shareType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .share()
                }

                // When the avatar cannot be loaded, the same card is still shared, with the app
                // icon as its thumbnail, so a failed image never blocks the share.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    manager.context.hideLoading()
                    val uri = shareUrl
                    val umWeb = UMWeb(uri)
                    umWeb.title = title
                    umWeb.description = desc
                    umWeb.setThumb(UMImage(manager.context, R.mipmap.app_icon))
                    ShareAction(activity)
                        .setPlatform(if (shareType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .share()
                }
            })
    }

    /**
     * AI分享
     */
    fun showShareAiDialog(
        aiName: String,
        aiDesc: String,
        avatar: String,
        shareUrl: String,
        itemClick: (ShareActionType) -> Unit
    ) {
        // Shows the AI share dialog: the conversation entry goes to the caller, the WeChat entries
        // share a web card built from the AI's name and description, and the link entry copies the
        // URL.
        context?.let {
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            val binding = DialogShareAiBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            // This entry only reports TYPE_SHARING_CONVERSATIONS to the caller. The caller does
            // the actual sharing.
            binding.tvSharingConversations.clickNoRepeat {
                dialog.dismiss()
                itemClick(ShareActionType.TYPE_SHARING_CONVERSATIONS)
            }

            // Both WeChat entries go through shareWxAiDialog, which titles the card from aiName
            // and uses aiDesc as its description.
            binding.tvWechat.clickNoRepeat {
                dialog.dismiss()
                shareWxAiDialog(
                    this,
                    context,
                    avatar,
                    shareUrl,
                    aiName,
                    aiDesc,
                    ShareActionType.TYPE_SHARE_WECHAT
                )
            }

            binding.tvCircle.clickNoRepeat {
                dialog.dismiss()
                shareWxAiDialog(
                    this,
                    context,
                    avatar,
                    shareUrl,
                    aiName,
                    aiDesc,
                    ShareActionType.TYPE_SHARE_WECHAT_CIRCLE
                )
            }

            // Copies the bare shareUrl; copyShowFriendsLink adds an intro line before the same
            // kind of link.
            binding.tvLink.clickNoRepeat {
                dialog.dismiss()
                Utils.copyToClipboard(shareUrl)
                Utils.toast(context.getString(R.string.copy_ok))
            }

            binding.ivClose.clickNoRepeat { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * AI分享对话
     */
    fun showShareAiConversationDialog(
        bitmap: Bitmap?,
        itemClick: (ShareActionType) -> Unit
    ) {
        // Shows a dialog for sharing a rendered conversation image to WeChat or Moments, or saving
        // it; itemClick is accepted but none of these entries call it.
        context?.let {
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            val binding = DialogShareAiConversationBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            binding.tvWechat.clickNoRepeat {
                dialog.dismiss()
                // The bitmap may be null and is passed through unchanged to shareImageToWx.
                shareImageToWx(bitmap, ShareActionType.TYPE_SHARE_WECHAT)
            }

            binding.tvCircle.clickNoRepeat {
                dialog.dismiss()
                shareImageToWx(bitmap, ShareActionType.TYPE_SHARE_WECHAT_CIRCLE)
            }

            binding.tvSave.clickNoRepeat {
                dialog.dismiss()
                // Saving is handed to ShareAiConversationSaveClick, built with the dialog, this
                // manager and the bitmap, and invoked with the tapped view.
                ShareAiConversationSaveClick(dialog, this, bitmap).invoke(it)
            }

            binding.ivClose.clickNoRepeat { dialog.dismiss() }
            dialog.show()
        }
    }


    /**
     * room邀请链接分享
     */
    fun showShareRoomDialog(
        spaceName: String,
        spaceIntro: String,
        avatar: String,
        shareUrl: String,
        itemClick: (ShareActionType) -> Unit
    ) {
        // Passing every ShareActionType as showActions leaves all five room entries visible.
        showShareRoomDialog(
            spaceName,
            spaceIntro,
            avatar,
            shareUrl,
            showActions = ShareActionType.values().toSet(),
            itemClick = itemClick
        )
    }

    /**
     * room邀请链接分享
     */
    fun showShareRoomDialog(
        spaceName: String,
        spaceIntro: String,
        avatar: String,
        shareUrl: String,
        showActions: Set<ShareActionType>,
        itemClick: (ShareActionType) -> Unit
    ) {
        context?.let {
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            val binding = DialogRoomShareBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            // An entry is hidden only when its type is missing from showActions; an empty set
            // hides all five and leaves just Cancel, and extra types in the set have no effect.
            if (!showActions.contains(ShareActionType.TYPE_PRIVATE_LETTER)) {
                binding.tvFriends.visibility = View.GONE
            }

            if (!showActions.contains(ShareActionType.TYPE_SHARE_WECHAT)) {
                binding.tvWechat.visibility = View.GONE
            }

            if (!showActions.contains(ShareActionType.TYPE_SHARE_WECHAT_CIRCLE)) {
                binding.tvCircle.visibility = View.GONE
            }

            if (!showActions.contains(ShareActionType.TYPE_GENERATE_IMAGE)) {
                binding.tvGenerateImg.visibility = View.GONE
            }

            if (!showActions.contains(ShareActionType.TYPE_COPY_LINK)) {
                binding.tvLink.visibility = View.GONE
            }

            // Private-letter sharing and image generation are not done here; those entries only
            // dismiss the dialog and report their type to the caller.
            binding.tvFriends.clickNoRepeat {
                dialog.dismiss()
                itemClick(ShareActionType.TYPE_PRIVATE_LETTER)
            }

            binding.tvWechat.clickNoRepeat {
                dialog.dismiss()
                shareWxRoom(
                    this,
                    context,
                    avatar,
                    shareUrl,
                    spaceName,
                    spaceIntro,
                    ShareActionType.TYPE_SHARE_WECHAT
                )
            }

            binding.tvCircle.clickNoRepeat {
                dialog.dismiss()
                shareWxRoom(
                    this,
                    context,
                    avatar,
                    shareUrl,
                    spaceName,
                    spaceIntro,
                    ShareActionType.TYPE_SHARE_WECHAT_CIRCLE
                )
            }

            binding.tvLink.clickNoRepeat {
                dialog.dismiss()
                // The invite text resource is used as a format string with shareUrl as its single
                // argument, and the formatted result, not the bare URL, is copied.
                val copyText = String.format(
                    context.getString(R.string.share_room_invite_text),
                    shareUrl
                )
                Utils.copyToClipboard(copyText)
                Utils.toast(context.getString(R.string.copy_ok))
            }

            binding.tvGenerateImg.clickNoRepeat {
                dialog.dismiss()
                itemClick(ShareActionType.TYPE_GENERATE_IMAGE)
            }

            binding.tvCancel.clickNoRepeat { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Shares a room invite as a web card to WeChat or Moments with the avatar as thumbnail; it
     * reads the current user's last name from VtUserCache to build the title.
     */
    private fun shareWxRoom(
        manager: ShareManager,
        activity: Activity,
        avatar: String,
        shareUrl: String,
        spaceName: String,
        spaceIntro: String,
        shareType: ShareActionType
    ) {
        if (!manager.isWeiXinAvailable()) {
            Utils.toast(R.string.str_wechat_uninstall)
            return
        }

        Glide.with(activity)
            .asBitmap()
            .load(avatar)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    val uri = shareUrl
                    val w = resource.width
                    val h = resource.height
                    // Same thumbnail sizing as the other helpers: the width is fixed at 100 and
                    // the height is 100 divided by width/height, so 300x300 gives 100x100.
                    val scale = if (w > 0 && h > 0) w.toFloat() / h else 1f
                    val thumb = Bitmap.createScaledBitmap(
                        resource,
                        100,
                        (100 / scale).toInt(),
                        true
                    )
                    val umWeb = UMWeb(uri)
                    // The title joins the cached user's lastName, the invite-to-space text, a
                    // colon and spaceName, in that order with no added spaces.
                    umWeb.title =
                        "${VtUserCache.getInstance().user.lastName}${manager.context!!.getString(R.string.invite_to_space)}:${spaceName}"
                    // isBlank also treats a whitespace-only intro as empty, so such rooms get the
                    // generic share tip as their description.
                    umWeb.description =
                        if (spaceIntro.isBlank()) manager.context.getString(R.string.str_share_tip) else spaceIntro
                    umWeb.setThumb(UMImage(manager.context, thumb))
                    ShareAction(activity)
                        .setPlatform(if (shareType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .share()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val uri = shareUrl
                    val umWeb = UMWeb(uri)
                    umWeb.title =
                        "${VtUserCache.getInstance().user.lastName}${manager.context!!.getString(R.string.invite_to_space)}:${spaceName}"
                    umWeb.description =
                        if (spaceIntro.isBlank()) manager.context.getString(R.string.str_share_tip) else spaceIntro
                    // The failure path builds the same title and description as the success path
                    // and differs only in using the app icon as thumbnail.
                    umWeb.setThumb(UMImage(manager.context, R.mipmap.app_icon))
                    ShareAction(activity)
                        .setPlatform(if (shareType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .share()
                }
            })
    }

    /**
     * Shares an AI bot as a web card to WeChat or Moments with its avatar as the thumbnail; no
     * loading indicator is shown during the Glide load.
     */
    private fun shareWxAiDialog(
        manager: ShareManager,
        activity: Activity,
        avatar: String,
        shareUrl: String,
        aiName: String,
        aiDesc: String,
        shareType: ShareActionType
    ) {
        if (!manager.isWeiXinAvailable()) {
            Utils.toast(R.string.str_wechat_uninstall)
            return
        }

        Glide.with(activity)
            .asBitmap()
            .load(avatar)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    val uri = shareUrl
                    val w = resource.width
                    val h = resource.height
                    val scale = if (w > 0 && h > 0) w.toFloat() / h else 1f
                    val thumb = Bitmap.createScaledBitmap(
                        resource,
                        100,
                        (100 / scale).toInt(),
                        true
                    )
                    val umWeb = UMWeb(uri)
                    // aiName is the single format argument of the come_chat_with_ai_now string,
                    // and aiDesc is used unchanged as the description.
                    umWeb.title = manager.context!!.getString(R.string.come_chat_with_ai_now, aiName)
                    umWeb.description = aiDesc
                    umWeb.setThumb(UMImage(manager.context, thumb))
                    ShareAction(activity)
                        .setPlatform(if (shareType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .share()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val uri = shareUrl
                    val umWeb = UMWeb(uri)
                    umWeb.title = manager.context!!.getString(R.string.come_chat_with_ai_now, aiName)
                    umWeb.description = aiDesc
                    umWeb.setThumb(UMImage(manager.context, R.mipmap.app_icon))
                    ShareAction(activity)
                        .setPlatform(if (shareType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .share()
                }
            })
    }

    /**
     * Shows any list of ShareActionBean rows; WeChat rows share a web card built from title, desc,
     * coverUrl and webUrl, copy-link copies webUrl, and every other type is left to itemClick.
     */
    fun showShareDialog(
        title: String,
        desc: String,
        coverUrl: String,
        webUrl: String,
        actionList: List<ShareActionBean>,
        itemClick: (ShareActionType) -> Unit
    ) {
        context?.let {
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            val binding = DialogVlogShareBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            val adapter = ShareActionAdapter()
            binding.recyclerView.adapter = adapter
            adapter.setNewData(actionList)
            adapter.setOnItemClickListener { _, _, position ->
                dialog.dismiss()
                // Rows are looked up by adapter position, so the type comes from the bean the
                // caller supplied at that index, whatever its label says.
                val shareType = adapter.data[position].actionType
                shareEvent(shareType)
                itemClick(shareType)
                when (shareType) {
                    ShareActionType.TYPE_SHARE_WECHAT, ShareActionType.TYPE_SHARE_WECHAT_CIRCLE -> {
                        if (!isWeiXinAvailable()) {
                            Utils.toast(R.string.str_wechat_uninstall)
                            return@setOnItemClickListener
                        }
                        // coverUrl is fetched only after a WeChat row is tapped and the app is
                        // found, so dismissing the dialog does not wait on the image.
                        Glide.with(context)
                            .asBitmap()
                            .load(coverUrl)
                            .into(object : SimpleTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    val w = resource.width
                                    val h = resource.height
                                    // A 640x360 cover gives scale of about 1.78 and a 100x56
                                    // thumbnail, since the height is truncated toward zero by
                                    // toInt.
                                    val scale = if (w > 0 && h > 0) w.toFloat() / h else 1f
                                    val thumb = Bitmap.createScaledBitmap(
                                        resource,
                                        100,
                                        (100 / scale).toInt(),
                                        true
                                    )
                                    val umWeb = UMWeb(webUrl)
                                    umWeb.title = title
                                    umWeb.description = desc
                                    umWeb.setThumb(UMImage(this@ShareManager.context, thumb))
                                    ShareAction(context)
                                        .setPlatform(if (shareType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(umWeb)
                                        .share()
                                }

                                // If the cover fails to load, the card is still shared with the
                                // app icon as thumbnail.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    val umWeb = UMWeb(webUrl)
                                    umWeb.title = title
                                    umWeb.description = desc
                                    umWeb.setThumb(UMImage(this@ShareManager.context, R.mipmap.app_icon))
                                    ShareAction(context)
                                        .setPlatform(if (shareType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(umWeb)
                                        .share()
                                }
                            })
                    }
                    ShareActionType.TYPE_COPY_LINK -> {
                        Utils.copyToClipboard(webUrl)
                        Utils.toast(context.getString(R.string.copy_ok))
                    }
                    else -> {

                    }
                }
            }
            binding.tvCancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /** The click classes reach the private WeChat share paths through these. */
    internal fun shareAiChallengeWx(activity: Activity, avatar: String, shareUrl: String, title: String, desc: String, shareType: ShareActionType) =
        shareWxAiChallenge(this, activity, avatar, shareUrl, title, desc, shareType)

    /**
     * The companion helpers take the manager explicitly because a companion has no instance, and
     * they forward to its private WeChat paths unchanged.
     */
    companion object {
        internal fun shareAiWx(manager: ShareManager, activity: Activity, avatar: String, shareUrl: String, aiName: String, aiDesc: String, shareType: ShareActionType) =
            manager.shareWxAiDialog(manager, activity, avatar, shareUrl, aiName, aiDesc, shareType)

        internal fun shareRoomWx(manager: ShareManager, activity: Activity, avatar: String, shareUrl: String, spaceName: String, spaceIntro: String, shareType: ShareActionType) =
            manager.shareWxRoom(manager, activity, avatar, shareUrl, spaceName, spaceIntro, shareType)
    }

    /**
     * 获取ai专属url
     */
    fun getShareAiUrl(
        aiId: String,
        shareUserId: String = VtUserCache.getInstance().vtId
    ): String {
        // aiId and shareUserId are placed into the query string as given; the default user id is
        // read from VtUserCache each time the default is used.
        return "https://share.example/shareMobile?aibot=$aiId&share_user_id=${shareUserId}"
    }

    /**
     * Copies the AI share link after its intro line, as the link entry of the AI share dialog
     * does.
     */
    fun copyShowFriendsLink(shareUrl: String) {
        // Does nothing when the Activity is null, since both the intro string and the toast text
        // need it.
        context?.let {
            // The copied text is the intro string, a newline, then the URL, which puts the link on
            // its own line when pasted.
            Utils.copyToClipboard(it.getString(R.string.i_have_discovered_an_interesting_chat_ai) + "\n" + shareUrl)
            Utils.toast(it.getString(R.string.copy_ok))
        }
    }

    /**
     * 分享ui内容到微信
     */
    fun shareImageToWx(bitmap: Bitmap?, actionType: ShareActionType) {
        // The install check runs first; a null Activity also ends here, because isWeiXinAvailable
        // then returns false.
        if (!isWeiXinAvailable()) {
            Utils.toast(R.string.str_wechat_uninstall)
            return
        }
        // The bitmap is shared as a plain image with no separate thumbnail or web card; a null
        // bitmap is passed through as is.
        val image = UMImage(this.context, bitmap)
        ShareAction(context)
            .setPlatform(if (actionType == ShareActionType.TYPE_SHARE_WECHAT) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE)
            .withMedia(image)
            .share()
    }

    /**
     * Encodes a bitmap as PNG bytes in memory and returns them.
     */
    internal fun toByteArray(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
            // above, so the result does not depend on this step.
            baos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bytes
    }
}
