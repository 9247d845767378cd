/*
 * Binds a list of image records to RecyclerView rows, each row showing one image loaded with
 * Glide. On every bind, imgWithScale chooses between sizing the image view from the image's own
 * aspect ratio or letting it fill the row. Callers assign dataList, and rows show whatever it
 * holds at bind time.
 */
package com.im.vt.widget.vlogimg

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.im.vt.R
import com.vt.common.proto.Circle

class VlogImgAdapter(var imgWithScale: Boolean) : RecyclerView.Adapter<VlogImgAdapter.ViewHolder>() {

    /**
     * 图片列表
     */
    var dataList: List<Circle.ImgInfo> = listOf()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context ?: return
        val imgInfo = dataList[position]

        // The "h," prefix makes height the derived side: a 1080x720 image gives imgRatio 1.5, so
        // the ratio "1.5:1" sets height to the matched width divided by 1.5.
        if (imgWithScale) {
            //如果按比例显示图片，设置ImageView的约束宽高比
            val imgRatio = imgInfo.width.toFloat() / imgInfo.height.toFloat()

            holder.ivImg.run {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                lp.dimensionRatio = "h,$imgRatio:1"
                layoutParams = lp
            }
        } else {
            holder.ivImg.run {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                layoutParams = lp
            }
        }
        // The load starts only for an Activity context that is not yet destroyed, so rows bound
        // for any other context get no image. Exceptions from building the request are printed,
        // and binding still goes on.
        if (
            context is Activity
            && !context.isDestroyed
        ) {
            try {
                Glide.with(context)
                    .load(imgInfo.url)
                    .placeholder(android.R.color.black)
                    .error(R.mipmap.ic_img_error)
                    .into(holder.ivImg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.mPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_vlog_img, parent, false
            )
        rootView.isClickable = false
        return ViewHolder(rootView)
    }

    class ViewHolder : RecyclerView.ViewHolder {
        var mPosition: Int = 0
        val ivImg: ImageView

        /**
         * Storing the holder as the row view's tag lets code holding only the view reach the
         * holder and, through mPosition, the bound index.
         */
        constructor(itemView: View) : super(itemView) {
            ivImg = itemView.findViewById<View>(R.id.iv_img) as ImageView
            itemView.tag = this
        }
    }
}
