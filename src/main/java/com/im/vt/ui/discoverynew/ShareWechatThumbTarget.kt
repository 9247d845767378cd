/*
 * Glide target that, when an image load ends, builds a Umeng web share from url, title and
 * description and sends it to WeChat. A successful load is scaled to a 100-pixel-wide thumbnail. A
 * failed load falls back to the app icon as the thumbnail, so the share still goes out.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.im.vt.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareWechatThumbTarget(
    val url: String,
    val title: String,
    val description: String,
    val manager: ShareManager,
    val activity: Activity,
    val type: ShareActionType,
) : SimpleTarget<Bitmap>() {
    /**
     * The failure path still shares, using the bundled app icon in place of the loaded image.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        val web = UMWeb(url)
        //分享显示标题
        web.setTitle(title)
        //分享显示简述
        web.setDescription(description)
        //分享显示的缩略图
        web.setThumb(UMImage(manager.context, R.mipmap.app_icon))

        // Only TYPE_SHARE_WECHAT picks WEIXIN, and every other type, not just the circle one, goes
        // to WEIXIN_CIRCLE.
        ShareAction(activity).setPlatform(
            if (type == ShareActionType.TYPE_SHARE_WECHAT)
                SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE
        ).withMedia(web).share()
    }

    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        val w = 100f
        // 根据长宽比,确定缩放后的 长 和 宽
        var scale = 1.0f
        if (resource.width > 0 && resource.height > 0) {
            // The scale is width over height: a 400x200 image gives 2.0, so h is 100 / 2 = 50. A
            // zero side leaves the scale at 1, which gives a 100x100 square.
            scale = resource.width / resource.height.toFloat()
        }
        val h: Float = w / scale
        // toInt truncates, so a 300x200 image gives a scale of 1.5 and h of 66.67, and the
        // thumbnail comes out 100x66.
        val bitmap = Bitmap.createScaledBitmap(resource, w.toInt(), h.toInt(), true)

        val web = UMWeb(url)
        //分享显示标题
        web.setTitle(title)
        //分享显示简述
        web.setDescription(description)
        //分享显示的缩略图
        web.setThumb(UMImage(manager.context, bitmap))

        // 分享
        ShareAction(activity).setPlatform(
            if (type == ShareActionType.TYPE_SHARE_WECHAT)
                SHARE_MEDIA.WEIXIN else SHARE_MEDIA.WEIXIN_CIRCLE
        ).withMedia(web).share()
    }
}
