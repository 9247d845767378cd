/*
 * Shows the user's group chats in a GroupChatAdapter, loading them through the presenter's
 * queryAllGroups. It loads them in initData and again on every onResume, each time replacing the
 * adapter's data. Tapping a header expands or collapses its section, and tapping a chat opens its
 * message screen. The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.im.vt.ui.groupchat

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentGroupChatBinding
import com.im.vt.ui.NavigatorUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(GroupChatPresenter::class)
class GroupChatFragment : BaseFragment<GroupChatPresenter>() {

    /**
     * Set in initView; reading it earlier throws, because it is lateinit.
     */
    lateinit var binding: FragmentGroupChatBinding

    lateinit var adapter: GroupChatAdapter

    companion object {
        fun newInstance(): GroupChatFragment {
            return GroupChatFragment()
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_group_chat
    }

    override fun loadData() {

    }

    override fun initView(view: View) {
        // Paired with the unregister call in onDestroy.
        EventBusUtil.register(this)
        binding = FragmentGroupChatBinding.bind(view)
        adapter = GroupChatAdapter()
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        // The no-data layout appears whenever the adapter's list is empty, including after a
        // refresh that returns nothing.
        adapter.setEmptyView(R.layout.contact_no_data, binding.recycler)
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as GroupSection
            if (item.isHeader) {
                if (item.isExpanded) {
                    // Expanding or collapsing inserts or removes the section's chat rows after
                    // this position, which shifts the positions of the rows below.
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
            } else {
                NavigatorUtil.toMessageActivity(requireActivity(), item.t)
            }
        }
    }

    override fun initData() {
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    private fun refresh() {
        // setNewData replaces the whole list with the presenter's result.
        presenter.queryAllGroups { adapter.setNewData(it) }
    }

    /**
     * EventBus事件监听
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "update_friend_remark" -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here keeps the list current after returning from another screen, such as the
        // message screen.
        refresh()
    }
}
