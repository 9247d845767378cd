/*
 * Shows a paged list of contact applications and lets the user act on each row. initData calls
 * refresh, which asks the presenter for page 0, and the presenter answers through onNewFriends,
 * which replaces or appends the adapter data and moves the page counter on. Tapping a row's
 * operate button opens a bottom sheet for pending applications, or follows or unfollows the person
 * for the other statuses. The sheet's actions call the presenter, and its callbacks use Reflect to
 * write new values into the same ContactApplyInfo object the adapter holds, then redraw that row.
 */
package com.im.vt.ui.morefriend

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.util.Utils
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.im.vt.R
import com.im.vt.databinding.FragmentNewFriendBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.permission.DialogManager
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.mine.FeedbackActivity
import com.im.vt.utils.Reflect
import com.im.vt.widget.bottomPopupDialog.BottomItem
import com.im.vt.widget.bottomPopupDialog.BottomMoreDialog
import com.vt.common.proto.Contact

@RequiresPresenter(NewFriendPresenter::class)
class NewFriendFragment : BaseFragment<NewFriendPresenter>() {
    /**
     * Index of the next page to request. It is reset to 0 on refresh and only grows after a full
     * page arrives.
     */
    private var page: Int = 0
    /**
     * A response shorter than this many items is taken as the last page.
     */
    private val pageSize: Int = 15
    lateinit var adapter: NewFriendAdapter
    lateinit var binding: FragmentNewFriendBinding

    override fun getFragmentLayout() = R.layout.fragment_new_friend

    override fun loadData() {
    }

    override fun initData() {
        refresh()
    }

    override fun initView(view: View) {
        FragmentNewFriendBinding.bind(view).also {
            binding = it
            adapter = NewFriendAdapter()
            binding.friendRv.adapter = adapter
            binding.friendRv.layoutManager = LinearLayoutManager(activity)
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.setOnRefreshListener {
                refresh()
            }
            binding.refreshLayout.setOnLoadMoreListener {
                loadMore()
            }
            adapter
                .setOnItemChildClickListener { ad, clicked, pos ->
                    val user = ad.getItem(pos) as Contact.ContactApplyInfo
                    if (clicked.id == R.id.operate_tv) {
                        // APPLYING opens the accept sheet. MUTUAL and CONTACT_APPLY_STATUS_FOLLOW
                        // unfollow, while FOLLOWERS and NOT_FOLLOWED follow. The row is redrawn
                        // only inside the presenter's callback.
                        when (user.status){
                            Contact.ContactApplyStatus.APPLYING -> { // 待同意
                                showAddFriendDialog(user, pos)
                            }
                            Contact.ContactApplyStatus.MUTUAL -> { // 互相关注
                                presenter.follow(info = user, isFollow = false) {
                                    ad.notifyItemChanged(pos)
                                }
                            }
                            Contact.ContactApplyStatus.FOLLOWERS -> { // 粉丝
                                presenter.follow(info = user, isFollow = true)  {
                                    ad.notifyItemChanged(pos)
                                }
                            }
                            Contact.ContactApplyStatus.NOT_FOLLOWED -> { // 未关注
                                presenter.follow(info = user, isFollow = true) {
                                    ad.notifyItemChanged(pos)
                                }
                            }
                            Contact.ContactApplyStatus.CONTACT_APPLY_STATUS_FOLLOW -> { // 已关注
                                presenter.follow(info = user, isFollow = false)  {
                                    ad.notifyItemChanged(pos)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            adapter.setOnItemClickListener { ad, _, pos ->
                val user = ad.getItem(pos) as Contact.ContactApplyInfo
                // activity is null once the fragment is detached, and then the tap is ignored.
                activity?.let {
                    NavigatorUtil.toPersonMain(it, user.identifier)
                }
            }
        }
    }

    /**
     * Requests the page onNewFriends last advanced to; with isRefresh false the results are
     * appended rather than replacing the list.
     */
    fun loadMore() {
        presenter.queryNewFriends(
            identify = VtUserCache.getInstance().identifier,
            page = page,
            size = pageSize,
            isRefresh = false
        )
    }

    /**
     * Example with pageSize 15: a refresh returning 15 items sets page to 1. The next loadMore
     * asks for page 1, and if it returns 7 they are appended, no-more-data is set and page stays
     * 1. An empty refresh shows the empty view and also sets no-more-data.
     */
    fun onNewFriends(isRefresh: Boolean, users: List<Contact.ContactApplyInfo>) {
        binding.loadingLav.cancelAnimation()
        binding.loadingLav.visibility = View.GONE
        if(isRefresh){
            page = 0
            adapter.setNewData(users)
            binding.refreshLayout.finishRefresh()
            // Also ends any load-more still in progress, since a refresh replaces whatever it was
            // appending to.
            binding.refreshLayout.finishLoadMore()
            binding.pageNoData.root.visibility = if(users.isEmpty()){
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            adapter.addData(users)
            binding.refreshLayout.finishLoadMore()
        }
        if (users.size < pageSize) {
            binding.refreshLayout.setNoMoreData(true)
        } else {
            page++
        }
    }

    /**
     * Stops the loading animation while the fragment is not in the foreground.
     */
    override fun onPause() {
        binding.loadingLav.cancelAnimation()
        super.onPause()
    }

    fun refresh() {
        // Reset before the call, so the request always asks for page 0.
        page = 0
        presenter.queryNewFriends(identify = VtUserCache.getInstance().identifier, page = page, size = pageSize, isRefresh = true)
    }

    /**
     * Confirms before blacklisting. The presenter's callback only shows a toast and does not
     * change the list.
     */
    private fun showAddBlacklistDialog(id: String) {
        DialogManager.showDialog(
            requireActivity(),
            getString(R.string.dialog_to_black_title),
            getString(R.string.dialog_to_black_info),
            {
                presenter.updateBlackList(id, true) {
                    Utils.toast(R.string.add_to_black_ok)
                }
            },
            null
        )
    }
    // 请求成功后通过反射修改本地数据的字段

    private fun showAddFriendDialog(user: Contact.ContactApplyInfo, index: Int) {

        // Items in this row carry an actionType, which the action listener below matches (3
        // blacklist, 7 report).
        val top = mutableListOf<BottomItem>()
        val pos1 = BottomItem(getString(R.string.str_report), actionType = 7)
        pos1.setLeftResId(R.mipmap.ic_profile_report)
        top.add(pos1)
        val black = BottomItem(getString(R.string.defriend), actionType = 3)
        black.setLeftResId(R.mipmap.ic_profile_black)
        top.add(black)

        val middle = mutableListOf<BottomItem>()
        val pos3 = BottomItem(getString(R.string.disallow_ta_watch))
        pos3.setShowSwitchBtn(true)
        pos3.setSwitchChecked(user.notHimSee)
        val pos4 = BottomItem(getString(R.string.not_watch_ta))
        pos4.setShowSwitchBtn(true)
        pos4.setSwitchChecked(user.notSeeHim)
        val pos5 = BottomItem(getString(R.string.only_chat))
        pos5.setShowSwitchBtn(true)

        val pos6 = BottomItem(getString(R.string.set_note_name))
        pos6.setRightResId(R.drawable.ic_change_remark)
        // Add order matters: the menu listener switches on position, so 0 is remark, 1 is
        // disallow-watch and 2 is not-watch.
        middle.add(pos6)
        middle.add(pos3)
        middle.add(pos4)

        // The highlighted bottom button that accepts the application.
        val bottomItem = BottomItem(getString(R.string.pass_verify))
            .apply {
                setTitleColor(requireContext().getColor(R.color.white))
                setBgResId(R.drawable.selector_red_radius_12dp)
            }

        val dialog = BottomMoreDialog(activity, top, middle, bottomItem)
        // Opens expanded, so the menu rows do not push the accept button below a collapsed sheet.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The sheet is titled with lastName, which is also the starting value for the remark
        // below.
        dialog.titleTv.text = user.lastName
        dialog.descTv.text = getString(R.string.str_vt_id) + ": " + user.vtId
       // 预先使用昵称
        var nickName = user.lastName
        // pos indexes the top list, so it follows the order items were added there. The sheet
        // closes after either action.
        dialog.setOnActionClickListener { _, pos ->
            when(top[pos].actionType){
                3 -> { // 添加黑名单
                    showAddBlacklistDialog(id = user.identifier)
                }
                7 -> { // 举报
                    FeedbackActivity.staticReportChatActivity(activity, "", user.identifier)
                }
            }
            dialog.dismiss()
        }
        dialog.setOnMenuItemClickListener { _, pos, _, _ ->
            when(pos) {
                0 -> { // 备注
                    DialogManager.showEditDialog(
                        activity,
                        getString(R.string.set_note_name),
                        getString(R.string.str_input_nickname),
                        nickName,
                        object : DialogManager.OnEditListener {
                            // Text flagged by SensitiveWordHelper returns false and leaves
                            // nickName unchanged. Accepted text is only kept locally until the
                            // application is approved.
                            override fun onComplete(text: String): Boolean {
                                return if (SensitiveWordHelper.handleSensitiveWord(text)) {
                                    // 敏感词拦截
                                    false
                                } else {
                                    nickName = text
                                    true
                                }
                            }
                        }
                    )
                }
                1 -> { // 不让对方看
                    // Sends the inverse of the current flag. On callback the same inversion is
                    // written into the protobuf field through reflection, so the switch and the
                    // row match the server.
                    presenter.updateDisallowTaWatch(identifier = user.identifier, isChange = !user.notHimSee) {
                        Reflect.on(user).set("notHimSee_", !user.notHimSee)
                        adapter.notifyItemChanged(index)
                    }
                }
                2 -> { // 不看对方
                    presenter.updateNotWatchTa(identifier = user.identifier, isChange = !user.notSeeHim) {
                        Reflect.on(user).set("notSeeHim_", !user.notSeeHim)
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
        // Approves, then in the callback sets status and redraws the row. Only if the remark was
        // edited (for example lastName "A", remark "B") does it call updateRemark, which then
        // writes lastName_. The sheet closes at once without waiting for either call.
        dialog.setOnBottomClickListener { _, _, _ ->
            presenter.agreeFriend(contactApplyId = user.contactApplyId) {
                Reflect.on(user).set("status_", 2)
                adapter.notifyItemChanged(index)
                if (nickName != user.lastName) {
                    presenter.updateRemark(user.identifier, nickName) {
                        Reflect.on(user).set("lastName_", nickName)
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all data is loaded after the view is set up.
         */
        fun newInstance() = NewFriendFragment()
    }
}
