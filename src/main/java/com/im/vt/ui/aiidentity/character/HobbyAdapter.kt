/*
 * Fills each item_hobby_list row with one hobby string. It gets the row's view binding from the
 * holder and sets its text view.
 */
package com.im.vt.ui.aiidentity.character

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemHobbyListBinding
import com.im.vt.utils.getBinding

class HobbyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hobby_list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getBinding{ItemHobbyListBinding.bind(it)}.apply {
            val ctx = root.context
            tvText.text = item
        }
    }
}
