/*
 * Lets the user pick between two AI chat display modes, communication and document, shown as a
 * two-row list with a selected marker. The choice is kept in current as a row index (0 for
 * communication, 1 for document) and is read from the "isAiChatMode" preference when the activity
 * is constructed. Tapping a row updates current and redraws the list. The value is written back
 * only in onDestroy, so nothing is saved while the screen is open.
 */
package com.im.vt.ui.mine.settings.general

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ItemChatDisplayBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.ui.view.ViewBindingHolder
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.SPUtil

class AiChatDisplayModeActivity : BaseNavigationBarActivity<BasePresenter<AiChatDisplayModeActivity>>() {
    /**
     * Converts the stored boolean to a row index. True, or a missing key since the default is
     * true, gives 0; false gives 1.
     */
    var current=if (!SPUtil.getBoolean("isAiChatMode",true)) 1 else 0
    companion object {
        fun startActivity(context: Context) {
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            val intent = Intent(context, AiChatDisplayModeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        setLeftDrawable(R.mipmap.icon_new_back)
        hideBottomLine()
        setTitle(R.string.item_ai_chat_display_mode)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        findViewById<RecyclerView>(R.id.recyclerView).let {
            it.setHasFixedSize(true)
            // The inline adapter has a fixed two rows and both reads and writes the activity's
            // current field.
            it.adapter = object : RecyclerView.Adapter<ViewBindingHolder<ItemChatDisplayBinding>>() {
                override fun getItemCount(): Int {
                    return 2
                }

                override fun onBindViewHolder(
                    holder: ViewBindingHolder<ItemChatDisplayBinding>,
                    position: Int
                ) {
                    // Only positions 0 and 1 occur because getItemCount returns 2; each sets its
                    // own title and two images.
                    when (position) {
                        0 -> {
                            holder.binding.title.setText(R.string.communication_mode)
                            holder.binding.image.setImageResource(R.mipmap.img_chat_display_communication)
                            holder.binding.image2.setImageResource(R.mipmap.ic_communication)
                        }

                        1 -> {
                            holder.binding.title.setText(R.string.document_mode)
                            holder.binding.image.setImageResource(R.mipmap.img_chat_display_document)
                            holder.binding.image2.setImageResource(R.mipmap.ic_document)
                        }

                    }
                    // Selection is reassigned on every bind, so a recycled holder never keeps an
                    // old marker. Exactly one row is marked whenever current is 0 or 1.
                    holder.binding.checkBox.isSelected=current==position
                }

                // The lambda passed with the binding receives the holder and attaches the row's
                // click handler to its root view.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<ItemChatDisplayBinding> {
                    return ViewBindingHolder(
                        ItemChatDisplayBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ), { holder ->
                            holder.binding.root.clickNoRepeat {
                                // The position is read at click time, so the handler stores
                                // whichever row the holder currently shows; for example, tapping
                                // the document row sets current to 1.
                                current=holder.bindingAdapterPosition
                                // A full refresh rebinds both rows, which clears the old marker
                                // and sets the new one.
                                notifyDataSetChanged()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.activity_ai_chat_display, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves on destroy: a current of 0 stores true, and any other value stores false.
        SPUtil.put("isAiChatMode",current==0)
    }

}
