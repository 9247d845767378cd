/*
 * Lists the user's saved cards with a checkmark on the row at selectIndex, plus a special
 * add-new-card row identified by ADD_NEW_CARD_ID. setCurrSelectIndex moves the checkmark and
 * redraws all rows.
 */
package com.im.vt.ui.wallet

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemBankInfoBinding
import com.im.vt.model.entity.UserBankInfo
import com.im.vt.utils.getBinding

class UserBankAdapter(var selectIndex: Int, dataList: ArrayList<UserBankInfo>)
    : BaseQuickAdapter<UserBankInfo, BaseViewHolder>(R.layout.item_bank_info, dataList) {

    companion object {
        // Id of the entry that opens the "use a new card" option
        const val ADD_NEW_CARD_ID = -999L
    }

    /**
     * Redraws every row, because both the old and the new selected rows change.
     */
    fun setCurrSelectIndex(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: UserBankInfo) {
        val binding = holder.getBinding(ItemBankInfoBinding::bind)
        // The add-new-card row always shows an arrow instead of a checkmark, whatever the
        // selection.
        if(item.id == ADD_NEW_CARD_ID) {
            Glide.with(holder.itemView.context)
                .load(R.mipmap.ic_add_new_card)
                .error(R.mipmap.ic_default_bank)
                .into(binding.ivBankIcon)
            binding.tvBankName.setText(R.string.str_use_new_card)
            binding.ivChecked.setImageResource(R.drawable.ic_arrow_right)
            binding.ivChecked.visibility = View.VISIBLE
        }else {
            binding.ivChecked.setImageResource(R.mipmap.ic_check_yellow)
            Glide.with(holder.itemView.context)
                .load(item.avatar)
                .error(R.mipmap.ic_default_bank)
                .into(binding.ivBankIcon)
            // Shows the last four characters of the card number; a shorter number is shown whole.
            binding.tvBankName.text = item.bankName + " (${item.cardNo.takeLast(4)})"
            binding.ivChecked.visibility = if (holder.adapterPosition == selectIndex)
                View.VISIBLE
            else
                View.GONE
        }


        // Only the last row shows the bottom part: with 3 rows, only row 2 shows it.
        binding.vBottomPart.visibility = if(holder.adapterPosition == this.data.size - 1) View.VISIBLE else View.GONE
    }
}
