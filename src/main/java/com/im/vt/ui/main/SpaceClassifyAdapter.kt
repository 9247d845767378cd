/*
 * Lists space classifications by their gradeTwo name and highlights the one whose id equals
 * checkedId.
 */
package com.im.vt.ui.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSpaceClassifyBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.ConversationCommonData

class SpaceClassifyAdapter(data: MutableList<ConversationCommonData.SpaceClassification>) :
    BaseQuickAdapter<ConversationCommonData.SpaceClassification, BaseViewHolder>(R.layout.item_space_classify, data) {

    /**
     * Its starting value of -6 highlights only an item whose id is -6, until a caller sets another
     * id and the rows are bound again.
     */
    var checkedId: Long = -6

    override fun convert(holder: BaseViewHolder, item: ConversationCommonData.SpaceClassification) {
        val bind: ItemSpaceClassifyBinding = holder.getBinding(ItemSpaceClassifyBinding::bind)
        bind.nameTv.text = item.gradeTwo
        // The background is set in both cases so that a recycled row does not keep the checked
        // look.
        bind.root.setBackgroundResource(if (item.id == checkedId) R.drawable.bg_click_space_type_checked else R.drawable.bg_click_222222_5dp)
    }
}
