/*
 * Binds one ContactEntity into a privacy-list row: its name, its avatar, a signature line with a
 * fallback text, and an operate button. The button's label and colors depend on the entity's
 * isChecked flag and on the row's uiType. setData fills the views, then calls switchOperateState,
 * then attaches a click handler. That handler forwards the button, the adapter position and the
 * entity to the optional ClickListener. With a null listener, taps on the button do nothing.
 */
package com.im.vt.ui.mine.privacy

import android.view.View
import android.view.ViewGroup
import com.common.component.easyrecycleview.adapter.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemPrivacyListBinding
import com.im.vt.model.entity.ContactEntity
import com.im.vt.utils.ClickUtils

class PrivacyViewHolder(parent: ViewGroup, type: Int, private val listener: ClickListener?) : BaseViewHolder<ContactEntity>(parent, R.layout.item_privacy_list) {

    /**
     * Callback for the operate button; data is the entity captured at bind time, while pos is
     * dataPosition read when the tap happens.
     */
    interface ClickListener {
        fun onViewClicked(view: View, pos: Int, data: ContactEntity)
    }

    /**
     * Chooses the checked-state label: 1, 2 and 3 select three different strings, and any other
     * value leaves the text the view already had.
     */
    private val uiType: Int = type

    private val binding = ItemPrivacyListBinding.bind(itemView)

    /**
     * 列表按钮UI显示
     */
    private fun switchOperateState(isOk: Boolean) {
        val resources = this.context.resources
        // When checked, the button shows the type's action in white on red; otherwise it shows the
        // rescission label in black on gray for every uiType.
        if (isOk) {
            when (uiType) {
                1 -> {
                    binding.operateTv.text = resources.getString(R.string.not_watch_ta)
                }
                2 -> {
                    binding.operateTv.text = resources.getString(R.string.disallow_ta_watch)
                }
                3 -> {
                    binding.operateTv.text = resources.getString(R.string.defriend)
                }
            }
            binding.operateTv.setTextColor(resources.getColor(R.color.white))
            binding.operateTv.setBackgroundColor(resources.getColor(R.color.red))
        } else {
            binding.operateTv.text = resources.getString(R.string.rescission)
            binding.operateTv.setTextColor(resources.getColor(R.color.black))
            binding.operateTv.setBackgroundColor(resources.getColor(R.color.gray))
        }
    }

    override fun setData(data: ContactEntity) {
        super.setData(data)
        binding.nameTv.text = data.lastName
        binding.avatarIv.loadAvatar(data.avatar, data.lastName, data.phone)
        // A null or empty autograph falls back to the no_introduction string.
        binding.descTv.setText(
                if (data.autograph.isNullOrEmpty())
                    context.getString(R.string.no_introduction)
                else
                    data.autograph
        )
        switchOperateState(data.isChecked)
        // The listener is set again on every bind, so the lambda always holds the entity of the
        // current bind.
        binding.operateTv.setOnClickListener {
            // A tap that ClickUtils reports as a fast repeat for this position is dropped.
            if (!ClickUtils.isFastDoubleClick(dataPosition)) {
                listener?.onViewClicked(it, dataPosition, data)
            }
        }
    }
}
