/*
 * Shows a list of image styles with at most one selected, tracked by position in selectedIndex. A
 * tap or setSelectedIndex updates that index, rebinds every row so only the chosen one is marked
 * selected, and reports the chosen item through onClick.
 */
package com.im.vt.ui.createAi

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.im.vt.databinding.ItemImageStyleBinding

/**
 * Description:图片风格
 */
class ImageStyleAdapter(
    private val list: List<ImageStyleItem>,
    private val onClick: (ImageStyleItem) -> Unit
) : RecyclerView.Adapter<ImageStyleAdapter.ImageStyleVH>() {

    /**
     * -1 means no row is selected yet.
     */
    private var selectedIndex: Int = -1

    override fun getItemCount(): Int = list.size

    /**
     * 选状态切了，这边更新选中状态的视图
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyItemRangeChanged(0, list.size)
        // index must be within the list or list[index] throws; the callback fires even when the
        // index is already selected.
        onClick(list[index])
    }

    override fun onBindViewHolder(holder: ImageStyleVH, position: Int) = holder.bind(list[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageStyleVH {
        return ImageStyleVH(
            ItemImageStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class ImageStyleVH(val b: ItemImageStyleBinding) : RecyclerView.ViewHolder(b.root) {
        init {
            b.root.setOnClickListener {
                // Tapping the row that is already selected does nothing, so onClick is not
                // repeated.
                if (bindingAdapterPosition == selectedIndex) return@setOnClickListener
                onClick(list[bindingAdapterPosition])
                selectedIndex = bindingAdapterPosition
                notifyItemRangeChanged(0, this@ImageStyleAdapter.list.size)
            }
        }

        fun bind(item: ImageStyleItem) {
            // isSelected is recomputed on each bind, which is why a selection change rebinds all
            // rows.
            b.root.isSelected = bindingAdapterPosition == selectedIndex
            b.name.text = item.name

            Glide.with(b.icon)
                .load(item.icon)
                .placeholder(ColorDrawable(Color.DKGRAY))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(b.icon)
        }
    }
}
