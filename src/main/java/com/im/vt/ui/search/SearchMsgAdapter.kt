/*
 * Shows message search hits: convert binds each SearchMsgInfo's avatar, title and text, and
 * setFontHeight builds a SpannableString that colours each occurrence of the item's keyWord with
 * one colour and the rest of the text with another.
 */
package com.im.vt.ui.search

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSearchMsgBinding
import com.im.vt.utils.getBinding

class SearchMsgAdapter : BaseQuickAdapter<SearchMsgInfo, BaseViewHolder>(R.layout.item_search_msg) {

    /**
     * Walks matches left to right. Each pass colours the gap before the next match normal and the
     * match highlighted, then searches again from the match's end. When indexOf returns -1, the
     * tail is coloured normal and the loop stops. Example: "abcab" with key "ab" highlights 0–2
     * and 3–5 and leaves 2–3 normal.
     */
    private fun setFontHeight(view: TextView, str: String, key: String, heightClr: Int, norClr: Int) {
        val style = SpannableString(str)
        var keyStart = str.indexOf(key)
        var end = 0
        while (end <= str.length) {
            if (keyStart >= end) {
                style.setSpan(ForegroundColorSpan(norClr), end, keyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                style.setSpan(ForegroundColorSpan(heightClr), keyStart, key.length + keyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                end = keyStart + key.length
                keyStart = str.indexOf(key, end)
            } else if (keyStart == -1) {//没查到
                style.setSpan(ForegroundColorSpan(norClr), end, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                break
            }
        }
        view.text = style //TextView调用方法
    }

    override fun convert(helper: BaseViewHolder, item: SearchMsgInfo) {
        val bind = helper.getBinding(ItemSearchMsgBinding::bind)
        bind.itemIv.loadAvatar(item.avatar)
        bind.itemTv.text = item.title
        setFontHeight(bind.itemMsg, item.info, item.keyWord, mContext.getColor(R.color.blue), mContext.getColor(R.color.textTip))
    }

}
