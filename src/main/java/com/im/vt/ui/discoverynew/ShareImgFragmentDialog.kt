/*
 * Shows a full-height bottom sheet that previews a share card for a user profile or a blog post,
 * and lets the user save the card as an image or send it to WeChat chat or Moments. Every field is
 * written to two copies of the card: the on-screen `bind` and an off-screen `bindBlogImg`. Save
 * and share actions capture the off-screen copy as a bitmap. The factory methods pack the data
 * into arguments as protobuf bytes, initView parses them and builds the action list, then
 * initShareImgLayout asks the presenter for a QR code. Action taps are ignored until showQRCode
 * gets a non-null bitmap, so the QR code is placed in the card before any capture.
 */
package com.im.vt.ui.discoverynew

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.Utils
import com.framework.mvp.core.BaseFullBottomSheetFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.DialogShareImgFragmentBinding
import com.im.vt.databinding.ItemVlogShareImgActionBinding
import com.im.vt.databinding.LayoutShareImgBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.BaseEventLog
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.utils.getBinding
import com.im.vt.utils.ImageUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.vt.common.proto.Circle.Blog
import com.vt.common.proto.Statistics
import com.vt.common.proto.User.UserInfoRsp

@RequiresPresenter(ShareImgFragmentDialogPresenter::class)
class ShareImgFragmentDialog : BaseFullBottomSheetFragment<ShareImgFragmentDialogPresenter>() {
    /**
     * On-screen layout, bound from the fragment view in initView.
     */
    private lateinit var bind: DialogShareImgFragmentBinding
    /**
     * Off-screen copy of the card, inflated in initShareImgLayout and never attached. It is the
     * only source of saved and shared bitmaps, and showQRCode and the click handler both need it
     * to be initialised first.
     */
    private lateinit var bindBlogImg: LayoutShareImgBinding
    /**
     * Chooses which card group is shown and which ids go to createQrCode. Any value other than
     * TYPE_PROFILE takes the blog path in initShareImgLayout.
     */
    private var pageType = TYPE_PROFILE
    private lateinit var userInfo: UserInfoRsp
    private lateinit var blog: Blog
    /**
     * Set to true only by newVPassInviteInstance; it is passed straight to createQrCode.
     */
    private var isVPass: Boolean = false
    /**
     * Becomes true only in showQRCode with a non-null bitmap, and it never resets. Until then
     * every action tap is dropped.
     */
    private var qrSuccess = false

    companion object {
        const val TYPE_PROFILE = 1
        const val TYPE_BLOG = 2

        /**
         * Stores the user as serialized bytes, which initView parses back. No blog is stored, so
         * the blog falls back to its default instance.
         */
        fun newProfileInstance(userInfo: UserInfoRsp): ShareImgFragmentDialog {
            val dialog = ShareImgFragmentDialog()
            val bundle = Bundle()
            bundle.putByteArray("userInfo", userInfo.toByteArray())
            bundle.putInt("pageType", TYPE_PROFILE)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Copies only five fields of the cached current user into a new UserInfoRsp, leaving the
         * others at their defaults. It uses the profile page type, so it differs from
         * newProfileInstance only by the isVPass flag.
         */
        fun newVPassInviteInstance(): ShareImgFragmentDialog {
            val userInfo = VtUserCache.getInstance().user
            val userInfoRsp = UserInfoRsp.newBuilder().setIdentifier(userInfo.identifier)
                .setAvatar(userInfo.avatar).setLastName(userInfo.lastName).setVtId(userInfo.vtId)
                .setAutograph(userInfo.autograph).build()
            val dialog = ShareImgFragmentDialog()
            val bundle = Bundle()
            bundle.putByteArray("userInfo", userInfoRsp.toByteArray())
            bundle.putInt("pageType", TYPE_PROFILE)
            bundle.putBoolean("isVPass", true)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Stores only the blog. initView falls back to a default userInfo, which the blog path
         * never reads.
         */
        fun newBlogInstance(blog: Blog): ShareImgFragmentDialog {
            val dialog = ShareImgFragmentDialog()
            val bundle = Bundle()
            bundle.putByteArray("blog", blog.toByteArray())
            bundle.putInt("pageType", TYPE_BLOG)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.dialog_share_img_fragment
    }

    override fun getPeekHeight(): Int {
        // Gives the full display height in pixels as the peek height.
        return resources.displayMetrics.heightPixels
    }

    override fun initView(view: View) {
        bind = DialogShareImgFragmentBinding.bind(view)
        // Argument bytes that are missing or fail to parse fall back to the default instance, so
        // the lateinit fields are always assigned here.
        userInfo = try {
            UserInfoRsp.parseFrom(arguments?.getByteArray("userInfo"))
        } catch (e: Exception) {
            UserInfoRsp.getDefaultInstance()
        }
        blog = try {
            Blog.parseFrom(arguments?.getByteArray("blog"))
        } catch (e: Exception) {
            Blog.getDefaultInstance()
        }
        // The elvis default applies only when arguments is null, because getInt returns 0 for a
        // missing key. All three factories set the key.
        pageType = arguments?.getInt("pageType") ?: TYPE_PROFILE
        isVPass = arguments?.getBoolean("isVPass", false) ?: false
        val shareImgActionAdapter = ShareImgActionAdapter()
        bind.recyclerView.adapter = shareImgActionAdapter
        // The action list has three entries in this order: download, WeChat chat, WeChat Moments.
        shareImgActionAdapter.setNewData(
            mutableListOf(
                ShareManager.ShareActionBean(
                    getString(R.string.download), R.mipmap.ic_share_down, ShareActionType.TYPE_DOWNLOAD
                ),
                ShareManager.ShareActionBean(
                    getString(R.string.str_share_wechat), R.mipmap.ic_room_share_wechat,
                    ShareActionType.TYPE_SHARE_WECHAT
                ),
                ShareManager.ShareActionBean(
                    getString(R.string.discover_friend), R.mipmap.ic_room_share_circle,
                    ShareActionType.TYPE_SHARE_WECHAT_CIRCLE
                ),
            )
        )

        // Taps before the QR code arrives do nothing: no server event, no capture.
        shareImgActionAdapter.setOnItemClickListener { _, _, position ->
            if (!qrSuccess) {
                return@setOnItemClickListener
            }
            val dataBean = shareImgActionAdapter.data[position]
            // Posts the server-side statistics event for every accepted tap, before the
            // action-specific handling below.
            shareEvent(dataBean.actionType)
            when (dataBean.actionType) {
                ShareActionType.TYPE_DOWNLOAD -> {
                    // Captures the visible group of the off-screen copy, not the on-screen one,
                    // then hands it to the presenter to save.
                    val vg = if (pageType == TYPE_BLOG) bindBlogImg.vgBlog else bindBlogImg.vgProfile
                    presenter.saveViewBitmap(vg)
                    // The discovery event is only sent for blog cards; profile saves send just the
                    // server event.
                    if (pageType == TYPE_BLOG) {
                        activity?.let {
                            StatisticsUtil.umPostDiscoverEvent(
                                it, DiscoveryEventKey.Share_Save_Img, blog.id
                            )
                        }
                    }
                }

                ShareActionType.TYPE_COPY_LINK -> {
                    if (pageType == TYPE_BLOG) {
                        activity?.let {
                            StatisticsUtil.umPostDiscoverEvent(
                                it, DiscoveryEventKey.Share_Link, blog.id
                            )
                        }
                    }
                }

                // Both WeChat targets share one path. Only the discovery event key and the
                // SHARE_MEDIA platform depend on which one was tapped.
                ShareActionType.TYPE_SHARE_WECHAT, ShareActionType.TYPE_SHARE_WECHAT_CIRCLE -> {
                    if (dataBean.actionType == ShareActionType.TYPE_SHARE_WECHAT) {
                        activity?.let {
                            if (pageType == TYPE_BLOG) {
                                StatisticsUtil.umPostDiscoverEvent(
                                    it,
                                    DiscoveryEventKey.Share_Wechat,
                                    blog.id
                                )
                            }
                        }
                    } else if (dataBean.actionType == ShareActionType.TYPE_SHARE_WECHAT_CIRCLE) {
                        activity?.let {
                            if (pageType == TYPE_BLOG) {
                                StatisticsUtil.umPostDiscoverEvent(
                                    it,
                                    DiscoveryEventKey.Share_Wechat_Circle,
                                    blog.id
                                )
                            }
                        }
                    }
                    val vg = if (pageType == TYPE_BLOG) bindBlogImg.vgBlog else bindBlogImg.vgProfile
                    // The captured bitmap is used as the shared image and also as its own
                    // thumbnail.
                    val umImage =
                        UMImage(context, ImageUtil.getViewBp(vg)).apply { setThumb(this) }
                    // A success or error result shows a toast; start and cancel are ignored.
                    ShareAction(activity)
                        .setPlatform(
                            if (dataBean.actionType == ShareActionType.TYPE_SHARE_WECHAT)
                                SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE
                        )
                        .withMedia(umImage).setCallback(object : UMShareListener {
                            override fun onStart(p0: SHARE_MEDIA?) {
                            }

                            override fun onResult(p0: SHARE_MEDIA?) {
                                Utils.toast(R.string.str_share_success)
                            }

                            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                                Utils.toast(R.string.str_share_failed)
                            }

                            override fun onCancel(p0: SHARE_MEDIA?) {
                            }
                        })
                        .share()
                }

                else -> {
                }
            }
        }
        // Must run before any tap or QR result can arrive, because it inflates bindBlogImg and
        // starts the QR request.
        initShareImgLayout()
        bind.ivClose.setOnClickListener {
            dismiss()
        }
        // The cancel text also dismisses, through the clickNoRepeat helper.
        bind.tvCancel.clickNoRepeat { dismiss() }
    }

    /**
     * Fills both card copies from userInfo or blog, depending on pageType. It shows the matching
     * group and hides the other, starts the QR request, and lays out the off-screen copy so it can
     * be drawn without being attached.
     */
    private fun initShareImgLayout() {
        bindBlogImg = LayoutShareImgBinding.inflate(layoutInflater)
        if (pageType == TYPE_PROFILE) {
            // A profile QR code is requested with the user identifier and no blog id.
            presenter.createQrCode(userInfo.identifier, null, isVPass)
            bind.vgProfile.visibility = View.VISIBLE
            bindBlogImg.vgProfile.visibility = View.VISIBLE
            bind.vgBlog.visibility = View.GONE
            bindBlogImg.vgBlog.visibility = View.GONE

            bind.tvUserName.text = userInfo.lastName
            bindBlogImg.tvUserName.text = userInfo.lastName
            // Shows the VT ID label resource, a colon and a space, then the vtId value.
            bind.tvVtId.text = "${getString(R.string.str_vt_id)}: ${userInfo.vtId}"
            bindBlogImg.tvVtId.text = "${getString(R.string.str_vt_id)}: ${userInfo.vtId}"
            // isNotBlank treats a whitespace-only signature as absent and hides the view.
            bind.tvSignature.visibility = if (userInfo.autograph.isNotBlank()) View.VISIBLE else View.GONE
            bindBlogImg.tvSignature.visibility = if (userInfo.autograph.isNotBlank()) View.VISIBLE else View.GONE
            bind.tvSignature.text = userInfo.autograph
            bindBlogImg.tvSignature.text = userInfo.autograph

        } else {
            // A blog QR code uses the author's identifier plus the blog id.
            presenter.createQrCode(blog.contactInfo.identifier, blog.id, isVPass)
            bind.vgProfile.visibility = View.GONE
            bindBlogImg.vgProfile.visibility = View.GONE
            bind.vgBlog.visibility = View.VISIBLE
            bindBlogImg.vgBlog.visibility = View.VISIBLE
            // Picks the cover URL when it is not blank, otherwise the first image's URL. For
            // example, a blank cover with two images gives the first image's URL.
            val imgUrl = if (blog.coverInfo != null && blog.coverInfo.url.isNotBlank()) {
                blog.coverInfo.url
            } else if (blog.imgInfoCount > 0) {
                blog.getImgInfo(0).url
            } else {
                ""
            }
            // Loads the same URL into both copies, with app_icon as the error image.
            Glide.with(this).load(imgUrl).error(R.mipmap.app_icon).into(bind.ivCover)
            Glide.with(this).load(imgUrl).error(R.mipmap.app_icon).into(bindBlogImg.ivCover)
            bind.tvAuthor.text = "@${blog.contactInfo.lastName}"
            bindBlogImg.tvAuthor.text = "@${blog.contactInfo.lastName}"
            // The description falls back in order: post content, then the author's signature, then
            // a fixed tip. ifEmpty keeps whitespace-only text, unlike the isNotBlank check above.
            val desc = blog.content.ifEmpty {
                blog.contactInfo.autograph.ifEmpty {
                    getString(R.string.str_share_blog_tip)
                }
            }
            bind.tvContent.text = desc
            bindBlogImg.tvContent.text = desc
            // This discovery event fires when the blog card is built, before any action is tapped.
            activity?.let {
                StatisticsUtil.umPostDiscoverEvent(it, DiscoveryEventKey.Share_Generate_Img, blog.id)
            }
        }
        // The off-screen copy is never attached, so lay it out manually at screen size before it is drawn into a bitmap
        bindBlogImg.root.apply {
            measure(
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getAppScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getAppScreenHeight(), View.MeasureSpec.EXACTLY)
            )
            // Positions the root at the origin with its measured size, so the children have valid
            // bounds when the view is drawn to a bitmap.
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    /**
     * Returns the user identifier for profile cards and the blog id as text for any other type.
     */
    fun getKeyId(): String {
        return if (pageType == TYPE_PROFILE) userInfo.identifier else blog.id.toString()
    }

    /**
     * Binds each action as a text label with its icon drawn above it.
     */
    class ShareImgActionAdapter :
        BaseQuickAdapter<ShareManager.ShareActionBean, BaseViewHolder>(R.layout.item_vlog_share_img_action) {
        override fun convert(holder: BaseViewHolder, item: ShareManager.ShareActionBean) {
            val bind = holder.getBinding(ItemVlogShareImgActionBinding::bind)
            // The icon is looked up by the resource id in item.logo.
            val drawable = mContext.getDrawable(item.logo)
            bind.tvAction.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            bind.tvAction.text = item.title
        }
    }

    /**
     * Maps each action type to an AppEvent and posts it to the server. Types without a mapping
     * post nothing.
     */
    private fun shareEvent(actionType: ShareActionType) {
        when (actionType) {
            ShareActionType.TYPE_DOWNLOAD -> {
                StatisticsUtil.postServer(
                    BaseEventLog(Statistics.AppEvent.TRANS_FOR_IMG_SAVE)
                )
            }

            ShareActionType.TYPE_COPY_LINK -> {
                StatisticsUtil.postServer(
                    BaseEventLog(Statistics.AppEvent.TRANS_FOR_URL)
                )
            }

            ShareActionType.TYPE_SHARE_WECHAT -> {
                StatisticsUtil.postServer(
                    BaseEventLog(Statistics.AppEvent.TRANS_FOR_CHAT)
                )
            }

            ShareActionType.TYPE_SHARE_WECHAT_CIRCLE -> {
                StatisticsUtil.postServer(
                    BaseEventLog(Statistics.AppEvent.TRANS_FOR_WXTL)
                )
            }

            ShareActionType.TYPE_SHARE_WEIBO -> {
                StatisticsUtil.postServer(
                    BaseEventLog(Statistics.AppEvent.TRANS_FOR_WB)
                )
            }

            ShareActionType.TYPE_PRIVATE_LETTER -> {
                StatisticsUtil.postServer(
                    BaseEventLog(Statistics.AppEvent.TRANS_FOR_WX)
                )
            }

            ShareActionType.TYPE_GENERATE_IMAGE -> {
                StatisticsUtil.postServer(
                    BaseEventLog(Statistics.AppEvent.TRANS_FOR_IMG)
                )
            }

            else -> {
            }
        }
    }

    /**
     * Left empty because all content comes from the arguments read in initView.
     */
    override fun loadData() {
    }

    /**
     * Hides both progress bars whether or not a bitmap arrived. A null bitmap leaves qrSuccess
     * false, so the actions stay disabled and the QR views keep their earlier state.
     */
    fun showQRCode(bitmap: Bitmap?) {
        bind.pbBlogQr.visibility = View.GONE
        bind.pbProfileQr.visibility = View.GONE
        if (bitmap != null) {
            qrSuccess = true
            // Only the QR view of the current card type is filled and shown, in both copies, so
            // the captured bitmap includes it.
            if (pageType == TYPE_PROFILE) {
                bind.ivProfileQr.setImageBitmap(bitmap)
                bindBlogImg.ivProfileQr.setImageBitmap(bitmap)
                bind.ivProfileQr.visibility = View.VISIBLE
                bindBlogImg.ivProfileQr.visibility = View.VISIBLE
            } else {
                bind.ivBlogQr.setImageBitmap(bitmap)
                bindBlogImg.ivBlogQr.setImageBitmap(bitmap)
                bind.ivBlogQr.visibility = View.VISIBLE
                bindBlogImg.ivBlogQr.visibility = View.VISIBLE
            }
        }
    }
}
