/*
 * Shows one tab of forward targets, with the tab chosen by a page type passed in through the
 * fragment arguments. loadData uses that type to pick which presenter load to run, and the
 * presenter hands its results back through fillRecyclerView. In multi-select mode a tap toggles
 * the item and reports it to MsgForwardActivity, which can veto the change. Otherwise a tap starts
 * forwarding straight away. The adapter only exists after initView has run.
 */
package com.im.vt.ui.forward

import android.os.Bundle
import android.view.View
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentConversationListBinding
import com.im.vt.model.entity.ChatInfo

@RequiresPresenter(ConversationListPresenter::class)
class ConversationListFragment : BaseFragment<ConversationListPresenter>() {

    private lateinit var bind: FragmentConversationListBinding
    private lateinit var adapter: ConversationAdapter
    private var pageType = TYPE_RECENT_CHATS
    /**
     * Mirrors the items whose isChecked flag is currently true.
     */
    private val checkDataList = mutableListOf<ChatInfo>()

    companion object {
        const val TYPE_RECENT_CHATS = 1
        const val TYPE_CHAT_ROOMS = 2
        const val TYPE_CHAT_AI = 3

        fun newInstance(pageType: Int): ConversationListFragment {
            val listFragment = ConversationListFragment()
            val argument = Bundle()
            // Stored under "type", which initView reads back.
            argument.putInt("type", pageType)
            listFragment.arguments = argument
            return listFragment
        }
    }

    fun change2MultiSelect(select: Boolean) {
        // Can be called before initView has created the adapter, in which case it does nothing.
        if (::adapter.isInitialized) {
            adapter.multiSelect = select
        }
    }

    fun fillRecyclerView(dataList: List<ChatInfo?>) {
        adapter.setNewData(dataList)
    }

    override fun getFragmentLayout() = R.layout.fragment_conversation_list

    override fun initView(view: View) {
        // If the bundle lacks the key, getInt yields 0, which loadData sends to loadAiChats.
        pageType = arguments?.getInt("type") ?: TYPE_RECENT_CHATS
        bind = FragmentConversationListBinding.bind(view)
        adapter = ConversationAdapter()
        bind.recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged redraws the row without the default change
        // animation.
        bind.recyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item != null) {
                if (adapter.multiSelect) {
                    item.isChecked = !item.isChecked
                    if (item.isChecked) {
                        checkDataList.add(item)
                    } else {
                        checkDataList.remove(item)
                    }
                    if (activity is MsgForwardActivity) {
                        // A true result from the activity undoes the toggle in both the item and
                        // checkDataList, leaving the row as it was before the tap.
                        if ((activity as MsgForwardActivity).addOrDelSelect(
                                item,
                                item.isChecked
                            )
                        ) {
                            item.isChecked = !item.isChecked
                            checkDataList.remove(item)
                        }
                    }
                    adapter.notifyItemChanged(position)
                } else {
                    (activity as? MsgForwardActivity)?.startForward(item, pageType)
                }
            }
        }
    }

    override fun loadData() {
        // Type 1 loads recent conversations, type 2 loads spaces and rooms, and type 3 or any
        // other value loads AI chats.
        when (pageType) {
            TYPE_RECENT_CHATS -> presenter?.loadConversationData()
            TYPE_CHAT_ROOMS -> presenter?.loadSpaceAndRoomList()
            else -> presenter?.loadAiChats()
        }
    }
}
