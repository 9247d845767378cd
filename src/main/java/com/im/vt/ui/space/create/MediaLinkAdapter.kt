/*
 * Binds each SpaceMediaLink row to an editable link field with an icon chosen by the item's
 * numeric type, and checks the text as it is typed. On each bind, convert attaches a TextWatcher
 * that writes edits back into item.url_ and calls updateLinkState. updateLinkState stores the
 * verdict in item.isOk and recolours the field and its underline. Type codes map to icons in
 * getLinkTypeSrc and to required substrings in updateLinkState.
 */
package com.im.vt.ui.space.create

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemMediaLinkBinding
import com.im.vt.db.SpaceMediaLink
import com.im.vt.ext.isUrl
import com.im.vt.utils.getBinding
import kotlin.text.contains
import kotlin.text.isBlank
import kotlin.text.removePrefix
import kotlin.text.startsWith

class MediaLinkAdapter : BaseQuickAdapter<SpaceMediaLink, BaseViewHolder>(R.layout.item_media_link) {
    /**
     * Reassigned on every convert call, so it refers to the row bound most recently, not to any
     * particular row.
     */
    lateinit var binding: ItemMediaLinkBinding

    // Link types: 1 twitter, 2 reddit, 3 discord, 4 linkedin, 5 tiktok, 6 youtube, 7 github, 8 other
    private fun getLinkType(link: String): Int {
        val url = link.lowercase().removePrefix("https://").removePrefix("www.")
        when {
            url.startsWith("discord.com") ->
                return 3
            url.startsWith("tiktok.com") ->
                return 5
            url.startsWith("twitter.com") ->
                return 1
            url.startsWith("reddit.com") ->
                return 2
            url.startsWith("linkedin.com") ->
                return 4
            url.startsWith("youtube.com") ->
                return 6
            url.startsWith("github.com") ->
                return 7
        }
        return 8
    }

    /**
     * Codes outside 1 to 7, including 8, get the generic website icon.
     */
    private fun getLinkTypeSrc(linkType: Int): Int = when (linkType) {
        3 -> R.drawable.ic_link_discord
        5 -> R.drawable.ic_link_tiktok
        1 -> R.drawable.ic_link_twitter
        2 -> R.drawable.ic_link_reddit
        7 -> R.drawable.ic_link_github
        6 -> R.drawable.ic_link_youtube
        4 -> R.drawable.ic_link_linkedin
        else -> R.drawable.ic_link_website
    }

    /**
     * Stores the result in item.isOk and colours the text and underline white/line colour when
     * valid, red otherwise.
     */
    private fun updateLinkState(item: SpaceMediaLink, helper: BaseViewHolder) {
        val itemBinding = helper.getBinding(ItemMediaLinkBinding::bind)
        val url = item.url_.lowercase()
        // A blank link counts as valid; otherwise it must be a URL matching its type
        val valid = if (url.isBlank()) {
            true
        } else if (!url.isUrl()) {
            false
        } else {
            when (item.type_) {
                3 -> url.contains("discord")
                5 -> url.contains("tiktok")
                1 -> url.contains("twitter")
                2 -> url.contains("reddit")
                7 -> url.contains("github")
                6 -> url.contains("youtube")
                4 -> url.contains("linkedin")
                else -> true
            }
        }
        item.isOk = valid
        if (valid) {
            val tintColor = mContext.getColor(R.color.white)
            itemBinding.etMediaLink.setTextColor(tintColor)

            val lineColor = mContext.getColor(R.color.line_color)
            itemBinding.bottomLine.setBackgroundColor(lineColor)
        } else {
            val errorColor = Color.parseColor("#F35541")
            itemBinding.etMediaLink.setTextColor(errorColor)
            itemBinding.bottomLine.setBackgroundColor(errorColor)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SpaceMediaLink) {
        // Recycled views still carry the watcher from their previous item in the field's tag;
        // removing it first stops edits in this row from being written into an item bound earlier.
        binding = helper.getBinding(ItemMediaLinkBinding::bind)

        (binding.etMediaLink.tag as? TextWatcher)?.let { binding.etMediaLink.removeTextChangedListener(it) }
        // Captures this item and helper, so typing updates only the item bound now; it is stored
        // in the tag so the next bind can detach it.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val url = s.toString()
                item.url_ = url
                updateLinkState(item, helper)
            }
        }
        binding.etMediaLink.addTextChangedListener(watcher)
        binding.etMediaLink.tag = watcher
        // Called after the watcher is attached, so afterTextChanged fires for the bound text and
        // the colours are refreshed on every bind.
        binding.etMediaLink.setText(item.url_)

        binding.iconIv.setImageResource(getLinkTypeSrc(item.type_))

        // Makes right_iv a child view whose clicks go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.right_iv)
    }


}
