/*
 * Binds each ContractData row of the contract list: name and address for every row, then either a
 * fixed add icon with the edit icon hidden for the add-new placeholder, or the row's avatar with
 * the edit icon shown.
 */
package com.im.vt.ui.space.room

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemContractListBinding
import com.im.vt.model.entity.ContractData

class ContractAdapter : BaseQuickAdapter<ContractData, BaseViewHolder>(R.layout.item_contract_list) {
    /**
     * Reassigned on every convert call, so these hold whichever row was bound last, not any
     * particular row.
     */
    lateinit var binding: ItemContractListBinding
    lateinit var context: Context

    override fun convert(helper: BaseViewHolder, data: ContractData) {
        binding = ItemContractListBinding.bind(helper.itemView)
        context = helper.itemView.context

        binding.tvName.text = data.name
        binding.tvAddress.text = data.address
        if (data.isAddNew) {
            binding.ivAvatar.setImageResource(R.drawable.ic_add_contract)
            binding.ivEdit.visibility = View.GONE
        } else {
            binding.ivAvatar.loadAvatar(data.avatar)
            binding.ivEdit.visibility = View.VISIBLE
        }
    }
}
