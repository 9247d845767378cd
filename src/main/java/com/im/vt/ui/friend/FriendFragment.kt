/*
 * Shows the user's friend list in a RecyclerView and keeps it in step with contact changes.
 * initView must run before anything else touches the list, since it creates the lateinit binding
 * and adapter and registers the fragment on the event bus, which onDestroy undoes. initData asks
 * the presenter for the list twice, and onQueryFriends replaces the adapter contents and the count
 * label with each result. Bus events either trigger a new query or patch single rows in place.
 * Tapping a row's right icon opens a popup menu whose actions call the presenter with the
 * contact's identifier and flip flags on that same ContactEntity.
 */
package com.im.vt.ui.friend

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentFriendBinding
import com.im.vt.databinding.FriendMenuBinding
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.event.VlogFollowEvent
import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.permission.DialogManager
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.newcontact.NewContactActivity
import com.im.vt.ui.organization.OrganizationContactToMessageUtils
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.PopupUtils
import com.im.vt.widget.SettingItemView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(FriendFragmentPresenter::class)
class FriendFragment : BaseFragment<FriendFragmentPresenter>() {

    companion object {
        fun newInstance(): FriendFragment {
            return FriendFragment()
        }
    }

    /**
     * Assigned in initView; reading it or friendAdapter before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFriendBinding
    lateinit var friendAdapter: FriendAdapter

    /**
     * Kept so the menu's click handlers can dismiss the popup; replaced on every showOperatePopup
     * call.
     */
    private var operatePopup: QMUIPopup? = null

    override fun getFragmentLayout(): Int = R.layout.fragment_friend

    override fun initData() {
        // Both queries are issued back to back, so onQueryFriends may run twice and the later
        // result replaces the earlier one.
        presenter.queryFriends()
        presenter.queryFriendsByRemote()
    }

    override fun initView(view: View) {
        // Registered here rather than in onCreate, and paired with the unregister in onDestroy.
        EventBusUtil.register(this)
        binding = FragmentFriendBinding.bind(view)
        friendAdapter = FriendAdapter()
        binding.friendRv.adapter = friendAdapter
        binding.friendRv.layoutManager = LinearLayoutManager(activity)
        friendAdapter.setEmptyView(R.layout.contact_no_data, binding.friendRv)
        // The empty view stays off until onQueryFriends delivers the first result, so the "no
        // data" layout is not shown while loading.
        friendAdapter.isUseEmpty(false)
        friendAdapter.emptyView.findViewById<TextView>(R.id.look_tv).setOnClickListener {
            NewContactActivity.startActivity(requireContext())
        }
        friendAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id)) return@setOnItemChildClickListener
            // Assumes every adapter item is a ContactEntity; any other type throws
            // ClassCastException.
            val friendEntity = adapter.getItem(position) as ContactEntity
            if (view.id == R.id.operate_tv) {
                OrganizationContactToMessageUtils.toSingleChat(activity, friendEntity.identifier)
            } else if (view.id == R.id.right_iv) {
                showOperatePopup(view, friendEntity)
            }
        }
        friendAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id)) return@setOnItemClickListener
            val contact = adapter.getItem(position) as ContactEntity
            activity?.let { NavigatorUtil.toPersonMain(it, contact.identifier) }
        }
    }

    override fun loadData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Reloads or updates the friend list on contact-related events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        // Events without a name, or with a name not listed below, are ignored.
        event.eventName?.let {
            when (it) {
                "delete_friend",
                "update_notHimSee",
                "update_notSeeHim",
                "update_blacklist" -> {
                    presenter.queryFriends()
                }
                "update_friend_remark" -> {
                    // Expects the identifier at index 0 and the new remark at index 1; a shorter
                    // array or other types throw.
                    val identifier = event.array[0] as String
                    val remark = event.array[1] as String
                    updateFriendRemark(identifier, remark)
                }
                // Refresh friend list from remote server
                "refresh_remote_friend" -> {
                    presenter.queryFriendsByRemote()
                }
            }
        }
    }

    fun onQueryFriends(contacts: List<ContactEntity>) {
        // Enables the empty view from the first result on, so an empty list now shows the "no
        // data" layout.
        friendAdapter.isUseEmpty(true)
        friendAdapter.setNewData(contacts)
        // The count label is hidden for an empty list, but its text is still set, e.g. with "0".
        binding.tvFriendCount.visibility = if (contacts.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvFriendCount.text =
                getString(R.string.str_friend_count, contacts.size.toString())
    }

    private fun updateFriendRemark(identifier: String, remark: String) {
        // Filtering runs over a copy so the io thread never iterates the live list; rows that
        // already carry the new remark are skipped, and the change is applied on the main thread.
        addDisposable(Observable.fromIterable(ArrayList(friendAdapter.data))
                .filter { it.identifier == identifier && it.remark != remark }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { adapterContact ->
                    adapterContact.remark = remark
                    // The position is looked up again in the live data after the change, since the
                    // row may have moved since the copy was taken.
                    val index = friendAdapter.data.indexOf(adapterContact)
                    friendAdapter.notifyItemChanged(index)
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlogFollowEvent(event: VlogFollowEvent) {
        // A failed follow changes no row.
        if (event.failed) {
            return
        }
        val position = positionOfFriend(event.identifier)
        if (position >= 0) {
            val followEntry = friendAdapter.data[position]
            followEntry.isFollow = event.follow
            followEntry.isFollowed = event.followed
            // Friends just redraw; a non-friend who is not mutual is removed and the count
            // updated; a non-friend marked mutual gets the new flags without a redraw.
            if (followEntry.isFriend) {
                friendAdapter.notifyItemChanged(position)
            } else if (!followEntry.isMutual) {
                friendAdapter.remove(position)
                binding.tvFriendCount.visibility =
                        if (friendAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvFriendCount.text =
                        getString(R.string.str_friend_count, friendAdapter.data.size.toString())
            }
        } else if (event.follow && event.followed) {
            presenter.queryFriends()
        }
    }

    /**
     * Linear search returning the first row with a matching identifier, or -1 when none matches.
     */
    private fun positionOfFriend(identifier: String): Int {
        val data = friendAdapter.data
        val count = data.size
        for (i in 0 until count) {
            if (data[i].identifier == identifier) {
                return i
            }
        }
        return -1
    }

    @SuppressLint("InflateParams")
    private fun showOperatePopup(anchor: View, friend: ContactEntity) {
        // These entries are never shown; they only feed the width measurement below.
        val rightList = ArrayList<Pair<Int, String>>()
        rightList.add(Pair.create(R.drawable.ic_remark, getString(R.string.set_note_name)))
        rightList.add(
            Pair.create(
                R.drawable.ic_delete_friend,
                getString(R.string.contact_info_more_del)
            )
        )

        // Inflated with no parent because the popup takes the root view as its content.
        val menuBinding = FriendMenuBinding.bind(layoutInflater.inflate(R.layout.friend_menu, null))
        menuBinding.disallowWatchSiv.setChecked(friend.isNotHimSee)
        menuBinding.notWatchTaSiv.setChecked(friend.isNotSeeHim)
        menuBinding.deleteFriendSiv.visibility = if (friend.isFriend) View.VISIBLE else View.GONE
        // Captured when the popup opens; the follow action sends its negation, e.g. true sends an
        // unfollow request.
        val isFollow = friend.isFollow
        if (isFollow) {
            menuBinding.followSiv.setTitle(R.string.discover_follow_cancel)
            menuBinding.followSiv.setRightArrow(R.drawable.ic_cancel_follow)
        } else {
            menuBinding.followSiv.setTitle(R.string.discover_follow)
            menuBinding.followSiv.setRightArrow(R.drawable.icon_profile_follow)
        }

        menuBinding.changeRemarkSiv.clickNoRepeat {
            val nickName = AppUtil.getNickName(friend.remark, friend.lastName)
            DialogManager.showEditDialog(
                activity,
                getString(R.string.set_note_name),
                getString(R.string.str_input_nickname),
                nickName,
                object : DialogManager.OnEditListener {
                    override fun onComplete(name: String): Boolean {
                        // When handleSensitiveWord returns true, no remark update is sent to the
                        // presenter.
                        if (SensitiveWordHelper.handleSensitiveWord(name)) {
                            return false
                        }
                        presenter.updateRemark(friend.identifier, name)
                        return true
                    }
                })
            // The popup closes right after the edit dialog is shown, without waiting for its
            // result.
            operatePopup?.dismiss()
        }
        menuBinding.disallowWatchSiv.setOnCheckedChangeListener(object :
            SettingItemView.OnCheckedChangeListener {
            override fun onCheckedChanged(item: View, isChecked: Boolean) {
                // The request uses the negation of the stored flag, not isChecked; the stored flag
                // flips only when the presenter invokes the lambda, e.g. false sends true and the
                // lambda sets it true.
                presenter.updateDisallowTaWatch(friend.identifier,
                    !friend.isNotHimSee
                ) {
                    friend.isNotHimSee = !friend.isNotHimSee
                }
            }
        })
        menuBinding.notWatchTaSiv.setOnCheckedChangeListener(object :
            SettingItemView.OnCheckedChangeListener {
            override fun onCheckedChanged(item: View, isChecked: Boolean) {
                presenter.updateNotWatchTa(friend.identifier,
                    !friend.isNotSeeHim
                ) {
                    friend.isNotSeeHim = !friend.isNotSeeHim
                }
            }
        })
        // Delete is only reachable when the row is a friend, because the item is hidden otherwise.
        menuBinding.deleteFriendSiv.clickNoRepeat {
            presenter.deleteFriend(friend.identifier)
            operatePopup?.dismiss()
        }
        menuBinding.followSiv.clickNoRepeat {
            presenter.follow(friend.identifier, !isFollow)
            operatePopup?.dismiss()
        }
        // Popup width is the measured width of the widest entry plus 26dp of padding.
        val maxLen = PopupUtils.getMaxLen1(
            activity,
            rightList
        ) + Utils.dip2px(26F)
        operatePopup =
                QMUIPopups.popup(activity, maxLen)
                    .view(menuBinding.root)
                    .radius(QMUIDisplayHelper.dp2px(6))
                    .shadowElevation(5, 0.4f)
                    .shadow(true)
                    .animStyle(3) as QMUIPopup
        operatePopup?.borderColor(resources.getColor(R.color.color_chat_pop))
        operatePopup?.bgColor(resources.getColor(R.color.color_chat_pop))
        operatePopup?.arrowSize(QMUIDisplayHelper.dp2px(12), QMUIDisplayHelper.dp2px(6))
        operatePopup?.preferredDirection(1)
        // Shifts the popup left by a third of its width, e.g. a maxLen of 300 px gives an offset
        // of -100 px.
        operatePopup?.offsetX(-maxLen / 3)
        operatePopup?.offsetYIfTop(-QMUIDisplayHelper.dp2px(6))
        operatePopup?.offsetYIfBottom(-QMUIDisplayHelper.dp2px(6))

        // The anchor is the tapped right_iv, so the arrow points at that row.
        operatePopup?.show(anchor)
    }
}
