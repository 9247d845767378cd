/*
 * Shows conversations of one list type in a SessionAdapter; the type comes from the fragment
 * arguments. Each onResume asks the presenter to load chats for that type. onChats takes a loaded
 * list, sorts it and replaces the adapter data. A tap opens a special screen, runs a swipe-menu
 * button action or opens the message screen. A long press offers pin and delete in every list
 * except the follow list.
 */
package com.im.vt.ui.aichat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.util.log.LogUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentAiChatBinding
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.SessionHelper
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.permission.DialogManager
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.chat.SessionAdapter
import com.im.vt.ui.discoverynew.SessionMenuType
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.ui.interact.InteractMsgActivity
import com.im.vt.ui.morefriend.MoreFriendActivity
import com.im.vt.utils.ConvsersationUtil
import com.im.vt.utils.RecyclerViewBottomOverScrollDecorAdapter
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import java.util.ArrayList

@RequiresPresenter(AiChatPresenter::class)
class AiChatFragment : BaseFragment<AiChatPresenter>() {
    private lateinit var binding: FragmentAiChatBinding
    var adapter: SessionAdapter? = null
        private set
    private var type = TYPE_RECENT

    override fun getFragmentLayout()=R.layout.fragment_ai_chat

    override fun initView(view: View) {
        // When there are no arguments the type falls back to TYPE_RECENT. Bundle.getInt also
        // returns 0 for a missing key, and 0 equals TYPE_RECENT.
        type = arguments?.getInt("type") ?: TYPE_RECENT
        binding = FragmentAiChatBinding.bind(view)
        // On item_root, the new-friends and interact conversation ids open their own screens and
        // return. Other item_root taps fall through to the message screen at the end of the
        // callback.
        adapter = SessionAdapter(
            { view, item ->
                if (view.id == R.id.item_root) {
                    if (ConvsersationUtil.isNewFriendsNotice(item.conversionId)) {
                        MoreFriendActivity.startActivity(requireActivity(), 0)
                        return@SessionAdapter
                    } else if (ConvsersationUtil.isInteractMsg(item.conversionId)) {
                        InteractMsgActivity.startActivity(requireActivity())
                        return@SessionAdapter
                    }
                } else {
                    when (view.id) {
                        R.id.ic_tv1 -> {//置顶
                            SessionHelper.getInstance().setTop(item)
                        }

                        R.id.ic_tv2 -> {//删除
                            VTUIHelper.getInstance()
                                .notifyDeleteConversion(
                                    item.conversionId,
                                    SessionModel.SESSION_STATUS_NOT_USE
                                )
                        }

                        R.id.ic_tv3 -> {//全部撤回
                            val mainActivity = activity
                            // Only the confirm callback acts, by calling delAllRecall for this
                            // conversation; the cancel callback does nothing.
                            DialogManager.showDialog(
                                mainActivity,
                                resources.getString(R.string.withdraw_dialog_title),
                                getString(R.string.msg_withdraw_tips),
                                { dialog ->
                                    presenter?.delAllRecall(item)
                                },
                                { dialog -> }
                            )
                        }

                        else -> {}
                    }
                    // A swipe-menu button never falls through to opening the chat.
                    return@SessionAdapter
                }
                NavigatorUtil.toMessageActivity(requireContext(), item)
            }, { item, position ->//长按item
                if (type!=TYPE_FOLLOW){
                    //置顶，删除
                    VlogUtil.showSessionMenuDialog(activity,item.isRobot || item.isSystem,item.isTop) { type ->
                        when(type){
                            SessionMenuType.SESSION_TOP->SessionHelper.getInstance().setTop(item)//置顶，取消置顶
                            SessionMenuType.SESSION_DELETE->VTUIHelper.getInstance().notifyDeleteConversion(item.conversionId, SessionModel.SESSION_STATUS_NOT_USE)//删除
                            else->{

                            }
                        }
                    }

                }
            }, ArrayList<ChatInfo>()
        )
        // With no item animator, setNewData replacements redraw without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        // Adds a bounce effect when the list is overscrolled; the decorator instance is not
        // stored.
        RecyclerViewBottomOverScrollDecorAdapter(binding.recyclerView).apply {
            VerticalOverScrollBounceEffectDecorator(this)
        }

        // showTotalCount runs once per view creation, while loadChats runs on every resume.
        presenter?.showTotalCount()

    }

    override fun loadData() {

    }



    fun onChats(data: MutableList<ChatInfo>) {
        LogUtil.d("onChats --> type:$type")
        // Sorts the caller's list in place with SortByTopTime before handing it to the adapter.
        data.sortWith(SessionAdapter.SortByTopTime())
        adapter?.setNewData(data)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means the list is refreshed each time the fragment returns to the
        // foreground.
        presenter?.loadChats(type)
    }

    /**
     * Scrolls to adapter position 0 with zero offset; the cast requires a LinearLayoutManager.
     */
    fun scrollToBottom() {
        (binding.recyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(0, 0)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int = TYPE_RECENT): AiChatFragment {
            val frag = AiChatFragment()
            val bn = Bundle()
            bn.putInt("type", type)
            frag.arguments = bn
            return frag
        }
    }
}
