/*
 * Binds upload grid rows: real pictures, plus one item whose mimeType is "AddImg" acting as the
 * add button. Each picture's status icon comes from stateMap, looked up by the compressed path
 * that FileUtils gives for the item. The rows register child click ids for add, delete and image
 * taps.
 */
package com.im.vt.ui.aiidentity.picture

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemUploadImgBinding
import com.im.vt.utils.FileUtils
import com.im.vt.utils.getBinding
import com.luck.picture.lib.entity.LocalMedia

class UploadPicAdapter(private val maxSelectNum: Int) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_upload_img) {

    /**
     * Stays null until setStateMap is called, so no icons show before that.
     */
    private var stateMap: Map<String /** url **/, Boolean /** state **/>? = null

    /**
     * Replaces the whole map and rebinds every row.
     */
    fun setStateMap(stateMap: Map<String, Boolean>) {
        this.stateMap = stateMap
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: LocalMedia) {
        val binding = helper.getBinding { ItemUploadImgBinding.bind(it) }

        if (item.mimeType == "AddImg") {
            binding.vgAddImg.visibility = View.VISIBLE
            binding.ivImgState.visibility = View.GONE
            // Assumes data holds exactly one placeholder: three pictures plus it with a maximum of
            // 9 shows "3 / 9".
            binding.tvImgCount.text = (data.size - 1).toString() + " / " + maxSelectNum
            helper.addOnClickListener(R.id.vg_add_img)
        } else {
            binding.vgAddImg.visibility = View.GONE

            val path = FileUtils.getCompressPathByLocalMedia(item)
            Glide.with(mContext).load(path).into(binding.ivImg)
            helper.addOnClickListener(R.id.iv_img_delete)
            helper.addOnClickListener(R.id.iv_img)
            // The icon is visible only when the state is false, showing the exclamation mark; true
            // or null values keep it hidden.
            if (stateMap != null && stateMap!!.containsKey(path)) {
                val state = stateMap!![path]
                binding.ivImgState.visibility = if (state == false) View.VISIBLE else View.GONE
                binding.ivImgState.setImageResource(if (state == true) R.mipmap.ic_green_tick else R.mipmap.ic_exclamation_point)
            } else {
                binding.ivImgState.visibility = View.GONE
            }
        }
    }
}
