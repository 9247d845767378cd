/*
 * Shows each AiChatDialogue as a row of two EditTexts and copies user edits back into the dialogue
 * objects. On bind, convert stores the item in itemMap under its id and tags both fields with that
 * id. The text watchers look that tag up in itemMap to find which dialogue to change. edtEnable,
 * read at each bind, sets whether the fields take focus and whether the menu icon shows.
 */
package com.im.vt.ui.aistyle

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemAiSessionStyleBinding

class AiChatStyleAdapter(
    var edtEnable: Boolean = true,
):
    BaseQuickAdapter<AiChatDialogue, BaseViewHolder>(R.layout.item_ai_session_style) {

    /**
     * Keyed by dialogue id; entries are added on each bind and never removed here.
     */
    val itemMap = mutableMapOf<String, AiChatDialogue>()

    /**
     * 设置  EditText  是否可编辑
     */
    private fun setEdtEnable(view: EditText, isEnable: Boolean) {
        // Only focus changes, so a disabled field still shows its text but takes no typing.
        view.isFocusable = isEnable
        view.isFocusableInTouchMode = isEnable
    }

    override fun convert(helper: BaseViewHolder, item: AiChatDialogue) {
        val binding = ItemAiSessionStyleBinding.bind(helper.itemView)

        val itemId = item.id
        itemMap[itemId] = item

        binding.run {
            // Tags are set before setText, so the watchers read the id of the item now bound.
            tvSender.tag = itemId
            tvReceiver.tag = itemId
            ivMenu.isVisible = edtEnable
            tvSender.setText(item.sendMsg)
            tvReceiver.setText(item.receiveMsg)

            setEdtEnable(tvSender, edtEnable)
            setEdtEnable(tvReceiver, edtEnable)

            tvSender.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val textTag = binding.tvSender.tag as String
                    val dialogue = itemMap[textTag]
                    dialogue?.sendMsg = s.toString()
                }
            })

            tvReceiver.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val textTag = binding.tvReceiver.tag as String
                    val dialogue = itemMap[textTag]
                    dialogue?.receiveMsg = s.toString()
                }
            })


            // Reports iv_menu clicks through the adapter's child-click listener.
            helper.addOnClickListener(R.id.iv_menu)

        }
    }

}
