/*
 * Shows AI tip strings in one of three states: loading, failed, or loaded. Each state method sets
 * the visibility of the loading block, the failure block and the list so that only one of them is
 * shown. Callers move between states with loading, loadFail and setData. Item-click and retry
 * listeners are handed through to the inner adapter and to the retry text.
 */
package com.im.vt.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.component.easyrecycleview.decoration.SpaceDecoration
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.ViewAiMsgTipsBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class AiMsgTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated without a parent and then added with MATCH_PARENT, so it fills this
     * view before the binding reads its children.
     */
    private val bind = ViewAiMsgTipsBinding.bind(inflate(context, R.layout.view_ai_msg_tips, null).apply {
        addView(this, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    })
    private val adapter = TipsAdapter()

    init {
        // Inserts a 16dp gap between items, converted to pixels for the current screen.
        bind.aiTipsRv.addItemDecoration(SpaceDecoration(Utils.dip2px(16f)))
        bind.aiTipsRv.adapter = adapter
    }

    fun loadFail() {
        bind.llLoading.visibility = GONE
        bind.llLoadFailed.visibility = VISIBLE
        bind.aiTipsRv.visibility = GONE
    }

    fun loading() {
        bind.llLoading.visibility = VISIBLE
        bind.llLoadFailed.visibility = GONE
        bind.aiTipsRv.visibility = GONE
    }

    fun setData(items: List<String>) {
        // The new list replaces any earlier items, and an empty list still shows the list view
        // with no rows.
        adapter.setNewData(items)
        bind.llLoading.visibility = GONE
        bind.llLoadFailed.visibility = GONE
        bind.aiTipsRv.visibility = VISIBLE
    }

    fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener){
        adapter.onItemClickListener = listener
    }

    fun setRetryListener(listener: OnClickListener) {
        bind.tvRetry.clickNoRepeat{
            listener.onClick(it)
        }
    }


    /**
     * Each item puts its string into tv_desc of the item_ai_msg_tips layout.
     */
    class TipsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_msg_tips) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_desc, item)
        }
    }
}
