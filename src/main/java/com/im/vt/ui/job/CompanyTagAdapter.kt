/*
 * Shows each string tag in the item_company_tag layout, binding the holder's view with getBinding
 * and writing the string into tvWorkType.
 */
package com.im.vt.ui.job

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemCompanyTagBinding
import com.im.vt.utils.getBinding

class CompanyTagAdapter
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_company_tag) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getBinding(ItemCompanyTagBinding::bind).run {
            tvWorkType.text = item
        }
    }
}
