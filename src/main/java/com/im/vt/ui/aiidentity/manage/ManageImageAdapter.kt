/*
 * Renders a flat list of AiModelEntity rows as a three-level tree. Type 0 rows show a model name,
 * type 1 rows show a style name with its creation time, and type 2 rows show one picture with its
 * checked and in-use state. convert picks the binder by the view type registered in init. Taps on
 * a picture row's state label and expand icon reach the host through the adapter's child-click
 * listener.
 */
package com.im.vt.ui.aiidentity.manage

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemManageAiStyleBinding
import com.im.vt.utils.DateUtil
import com.im.vt.utils.getBinding

class ManageImageAdapter : BaseMultiItemQuickAdapter<AiModelEntity, BaseViewHolder>(
    emptyList()
) {
    init {
        addItemType(0, R.layout.item_ai_model_name)
        addItemType(1, R.layout.item_ai_style_name)
        addItemType(2, R.layout.item_manage_ai_style)
    }

    private fun convertLevel0(helper: BaseViewHolder, item: AiModelEntity) {
        helper.setText(R.id.tv_name, item.name)
    }

    private fun convertLevel1(helper: BaseViewHolder, item: AiModelEntity) {
        helper.setText(R.id.tv_name, item.name)
        // item.time is multiplied by 1000, so it is read as seconds and passed on as milliseconds;
        // for example 1700000000 becomes 1700000000000.
        val time = DateUtil.getFriendlyTime2(item.time * 1000)
        helper.setText(R.id.tv_time, mContext.getString(R.string.generate_time, time))
    }

    private fun convertLevel2(helper: BaseViewHolder, item: AiModelEntity) {
        val binding = helper.getBinding<ItemManageAiStyleBinding> {
            ItemManageAiStyleBinding.bind(it)
        }

        Glide.with(mContext)
            .load(item.url)
            .placeholder(R.drawable.ic_placehoder)
            .error(R.mipmap.image_err)
            .into(binding.ivImg)

        binding.ivChecked.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        binding.ivImageExpand.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        // The label shows when the picture is in use or checked. When in use it is disabled and
        // reads the using text; otherwise it stays enabled as the apply action.
        binding.tvState.visibility = if (item.isUsing || item.isChecked) View.VISIBLE else View.GONE
        if (item.isUsing) {
            binding.tvState.isEnabled = false
            binding.tvState.text = mContext.getString(R.string.using)
        } else {
            binding.tvState.isEnabled = true
            binding.tvState.text = mContext.getString(R.string.apply_immediately)
        }
        // Registering both ids lets the host tell an apply tap from an expand tap by the clicked
        // view's id.
        helper.addOnClickListener(binding.tvState.id)
        helper.addOnClickListener(binding.ivImageExpand.id)
    }

    override fun convert(helper: BaseViewHolder, item: AiModelEntity) {
        // View types other than 0, 1 and 2 bind nothing.
        when(helper.itemViewType) {
            0 -> convertLevel0(helper, item)
            1 -> convertLevel1(helper, item)
            2 -> convertLevel2(helper, item)
        }
    }

}
