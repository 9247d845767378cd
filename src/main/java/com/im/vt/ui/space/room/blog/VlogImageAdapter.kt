/*
 * Shows each nine-grid image by loading its URL with Glide into the given ImageView, with a white
 * placeholder.
 */
package com.im.vt.ui.space.room.blog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.im.vt.R
import com.im.vt.widget.ninegrid.NineGridImageViewAdapter
import com.vt.common.proto.Circle

class VlogImageAdapter : NineGridImageViewAdapter<Circle.ImgInfo>() {
    override fun onDisplayImage(context: Context?, imageView: ImageView, t: Circle.ImgInfo) {
        context?.let {
            // The context must be an Activity. Glide rejects loads for a destroyed activity, so
            // late binds are skipped.
            if (!(it as Activity).isDestroyed) {
                Glide.with(it)
                    .load(t.url)
                    .placeholder(R.color.white)
                    .into(imageView)
            }
        }
    }
}
