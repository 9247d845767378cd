/*
 * Binds one contact row: the address-book name, an avatar, an optional nickname line, and an
 * action button whose label and colours show the invite or follow state. Button clicks are
 * filtered through isFastDoubleClick per position and then passed to the fragment's listener with
 * the view, the position and the row data. The button is hidden when the contact's number equals
 * the user's own space-stripped phone.
 */
package com.im.vt.ui.newcontact

import android.view.View
import android.view.ViewGroup
import com.common.component.easyrecycleview.adapter.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemPrivacyListBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.ContactData
import com.im.vt.utils.isFastDoubleClick
import com.vt.common.proto.Contact

class NewContactViewHolder(parent: ViewGroup, val listener: ((View, Int, ContactData) -> Unit)) :
    BaseViewHolder<ContactData>(parent, R.layout.item_mobile_contact) {

    private val binding = ItemPrivacyListBinding.bind(itemView)

    override fun setData(data: ContactData) {
        super.setData(data)
        val phone = data.contact.phone
        val avatarUrl = data.contact.avatar
        val nickName = data.contact.nickName
        val name = data.contact.lastName
        val identifier = data.contact.identifier
        binding.nameTv.text = name
        binding.avatarIv.setCircle(true)
        // Without an identifier, the avatar loads with no URL and the phone as its key; with one,
        // it uses the account avatar keyed by the identifier.
        if (identifier.isNullOrEmpty()) {
            binding.avatarIv.loadAvatar(null, name, phone)
        } else {
            binding.avatarIv.loadAvatar(avatarUrl, name, identifier)
        }
        if (nickName.isNullOrEmpty()) {
            binding.descTv.visibility = View.GONE
        } else {
            binding.descTv.visibility = View.VISIBLE
            // Example: with nickname "Sam", the line reads the vt_nickname label followed by ":
            // Sam".
            binding.descTv.text = "${context.getString(R.string.vt_nickname)}: ${nickName}"
        }
        switchOperateState(data)
        // The listener is replaced on each bind, so a recycled view reports its current row and
        // data.
        binding.operateTv.setOnClickListener {
            // The fast-click check is keyed by dataPosition, so repeated taps on the same row
            // within the window are dropped.
            if (!isFastDoubleClick(dataPosition)) {
                listener(it, dataPosition, data)
            }
        }
    }

    private fun switchOperateState(data: ContactData) {
        val resources = context.resources
        // Spaces are stripped to match the normalised contact numbers produced by the presenter,
        // and a null own phone yields null here.
        val selfPhone = VtUserCache.getInstance().vtUser.phone?.replace(" ", "")
        if (data.contact.phone == selfPhone) {
            binding.operateTv.visibility = View.GONE
        } else {
            binding.operateTv.visibility = View.VISIBLE
        }
        // There are three looks: invite (white text, outlined), followed (black text on gray) and
        // not followed (white text on red).
        if (data.phoneStatus == Contact.PhoneContactStatus.PHONE_CONTACT_NOT_USE) {
            binding.operateTv.text = resources.getString(R.string.iniv)
            binding.operateTv.setTextColor(resources.getColor(R.color.white))
            binding.operateTv.setBackgroundResource(R.drawable.shape_solid_white_stroke_3b3b3b)
        } else {
            if (data.contact.isFollow) {
                binding.operateTv.text = resources.getString(R.string.discover_followed)
                binding.operateTv.setTextColor(resources.getColor(R.color.black))
                binding.operateTv.setBackgroundResource(R.drawable.selector_gray_radius_4dp)
            } else {
                binding.operateTv.text = resources.getString(R.string.discover_follow)
                binding.operateTv.setTextColor(resources.getColor(R.color.white))
                binding.operateTv.setBackgroundResource(R.drawable.selector_red_radius_4dp)
            }
        }
    }
}
