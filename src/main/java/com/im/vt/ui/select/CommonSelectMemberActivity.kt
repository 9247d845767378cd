/*
 * Lets the user pick up to nine members from grouped sections, then returns the picks either as an
 * activity result or through a registered callback. The caller's title, confirm label and sections
 * come in the intent. initView reads them and builds both adapters, and initData then fills the
 * member list. Tapping a member toggles it, copies the new state to every group that holds the
 * same member, and passes it to setSelect. setSelect keeps selectList, the horizontal avatar row
 * and the confirm button's count in step. Typing in the search box sends the query and the full
 * sections to the presenter, which calls onSearch with a filtered list.
 */
package com.im.vt.ui.select

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.util.CallbackUtil
import com.common.util.Utils
import com.common.util.callback.Callback2
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityCommonSelectMemberBinding
import com.im.vt.model.entity.GroupMember
import com.im.vt.utils.ClickUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(CommonSelectMemberPresenter::class)
class CommonSelectMemberActivity : NavigationBarActivity<CommonSelectMemberPresenter>(), ViewWorker {

    private lateinit var avatarAdapter: AvatarAdapter
    private lateinit var memberAdapter: SelectMemberAdapter
    /**
     * Picks in tap order. The same list drives the confirm label count and is what the screen
     * returns.
     */
    private val selectList = arrayListOf<GroupMember>()
    private lateinit var titleDesc: String
    private lateinit var confirm: String
    /**
     * Full unfiltered sections from the intent. Searches always filter these, and the selection
     * limit is counted over them.
     */
    private lateinit var sessions: ArrayList<MemberSection>

    lateinit var binding: ActivityCommonSelectMemberBinding

    companion object {
        const val MAX_SELECT_MEMBER = 9
        const val SELECTED_MEMBER = "selected_member"

        fun startActivity(
            context: Activity,
            title: String,
            confirm: String,
            sessions: ArrayList<MemberSection>,
            requestCode: Int
        ) {
            // Both launchers share this guard. Inside the companion, hashCode() belongs to the
            // companion object, so a repeat tap that ClickUtils reports as fast is dropped.
            if (!ClickUtils.isFastDoubleClick(hashCode())) {
                val intent = Intent(context, CommonSelectMemberActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("confirm", confirm)
                intent.putExtra("sessions", sessions)
                // No callback is registered on this path, so onRightClick returns the picks as a
                // result under SELECTED_MEMBER.
                context.startActivityForResult(intent, requestCode)
            }
        }

        fun startActivity(
            context: Activity,
            title: String,
            confirm: String,
            sessions: ArrayList<MemberSection>,
            callback: Callback2<ViewWorker, List<GroupMember>>
        ) {
            if (!ClickUtils.isFastDoubleClick(hashCode())) {
                val intent = Intent(context, CommonSelectMemberActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("confirm", confirm)
                intent.putExtra("sessions", sessions)
                context.startActivity(intent)

                // The key is the companion's hash, the same key that onRightClick looks up and
                // onDestroy removes.
                CallbackUtil.addCallback(hashCode().toString(), callback)
            }
        }
    }


    private fun parseIntentData() {
        titleDesc = intent.getStringExtra("title") ?: ""
        confirm = intent.getStringExtra("confirm") ?: ""

        // The cast is unchecked. Both launchers always put an ArrayList<MemberSection> under this
        // key.
        @Suppress("UNCHECKED_CAST")
        sessions = intent.getSerializableExtra("sessions") as ArrayList<MemberSection>
    }

    private fun updateOkState() {
        // Confirm is disabled while nothing is picked. With confirm "Done" and three picks, the
        // label reads "Done(3)".
        setRightTitleEnable(selectList.isNotEmpty())
        rightTextView.setBackgroundResource(R.drawable.bg_click_title_right_yellow)
        if (selectList.isEmpty()) {
            setRightTitle(confirm)
        } else {
            setRightTitle("$confirm(${selectList.size})")
        }
    }

    override fun initData() {
        // Needs memberAdapter and sessions, both of which are set in initView.
        memberAdapter.setNewData(sessions)
    }

    override fun initListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit. The presenter cancels any pending search, so only the latest
                // query updates the list.
                presenter.search(s.toString(), sessions)
            }
        })
        memberAdapter.setOnItemClickListener { adapter, _, position ->
            val node = adapter.getItem(position) as MemberSection
            // Header taps only fold or unfold their group and never change selection.
            if (node.isHeader) {
                if (node.isExpanded) {
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
            } else {
                val selected = node.isSelected
                // Deselecting is always allowed. A new pick is accepted only while fewer than
                // MAX_SELECT_MEMBER distinct members are selected, so with 9 selected a tenth tap
                // shows the toast.
                if (selected || sessions.flatMap { it.mSubItems + it }.filter { !it.isHeader && it.isSelected }.distinctBy { it.t.identifier }.size < MAX_SELECT_MEMBER) {
                    // A non-optional member's tap is ignored even when the limit would allow a
                    // pick.
                    if (!node.isOptional) {
                        return@setOnItemClickListener
                    }
                    val member = node.t as GroupMember
                    val newState = !selected
                    node.isSelected = newState
                    // Keep the same member in every group in sync
                    for (t in memberAdapter.data) {
                        // Matches by identifier, because the same member can appear as a separate
                        // MemberSection under several headers.
                        t.mSubItems.find { (it.t as GroupMember).identifier == member.identifier }
                            ?.apply { isSelected = newState }
                    }
                    // A full refresh, because rows in other groups may have changed as well.
                    adapter.notifyDataSetChanged()
                    setSelect(member, newState)
                } else {
                    Utils.toast(getString(R.string.str_max_select_member, "$MAX_SELECT_MEMBER"))
                }
            }
        }
    }

    override fun initView() {
        // Unregistered in onDestroy.
        EventBusUtil.register(this)
        // Must run before setTitle below, which reads titleDesc.
        parseIntentData()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(titleDesc)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_111111)
        ImmersionBar.with(this)
            .barColor(R.color.color_111111)
            .init()

        binding.selectRecycler.apply {
            layoutManager = LinearLayoutManager(
                this@CommonSelectMemberActivity, LinearLayoutManager.HORIZONTAL, false
            )
            itemAnimator = DefaultItemAnimator().apply {
                addDuration = 200
                removeDuration = 200
            }
            avatarAdapter = AvatarAdapter()
            adapter = avatarAdapter
        }
        binding.etSearch.setTextColor(getColor(R.color.white))
        // selectList is still empty here, so confirm starts disabled and shows the plain label.
        updateOkState()

        memberAdapter = SelectMemberAdapter()
        binding.recycler.adapter = memberAdapter
        binding.recycler.layoutManager = LinearLayoutManager(this)
        memberAdapter.setEmptyView(R.layout.page_no_data, binding.recycler)
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityCommonSelectMemberBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        expansion.dismissProgressDialog()
        EventBusUtil.unregister(this)
        // Removes the callback stored by the callback launcher under the companion's hash.
        CallbackUtil.removeCallback(Companion.hashCode().toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "update_friend_remark" -> {
            }
        }
    }

    override fun onRightClick() {
        // With no registered callback, the picks go back through setResult and the screen closes.
        val callback = CallbackUtil.getCallback(Companion.hashCode().toString())
        if (callback == null) {
            val intent = Intent()
            intent.putExtra(SELECTED_MEMBER, selectList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // The screen stays open on this path. The callback receives it as a ViewWorker and can
            // use finishView or the loading methods itself.
            @Suppress("UNCHECKED_CAST")
            (callback as Callback2<ViewWorker, List<GroupMember>>).invoke(this, selectList)
        }
    }

    override fun hideLoading() {
        expansion.dismissProgressDialog()
    }

    override fun showLoading() {
        expansion.shouldDelay(0).showProgressDialog("", false)
    }

    override fun finishView() {
        finish()
    }

    fun onSearch(sectionList: List<MemberSection>) {
        memberAdapter.setNewData(sectionList)
    }


    /**
     * Number of picks at which the avatar row stops wrapping its content and keeps a fixed width.
     */
    private val dynamicSize = 5

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun setSelect(member: GroupMember, isSelected: Boolean) {
        if (isSelected) {
            selectList.add(member)
            avatarAdapter.addData(member)
            // Scrolls so the newest avatar is visible.
            binding.selectRecycler.scrollToPosition(avatarAdapter.data.size - 1)
        } else {
            // Found by identifier, because the tapped node's member may not be the same object as
            // the one stored.
            val index = selectList.indexOfFirst { it.identifier == member.identifier }
            selectList.removeAt(index)
            avatarAdapter.remove(avatarAdapter.data.indexOfFirst { it.identifier == member.identifier })
        }
        updateOkState()

        // The search icon shows only while nothing is picked, which frees the space for avatars.
        if (selectList.isEmpty()) {
            binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
                getDrawable(R.drawable.ic_search_black),
                null,
                null,
                null
            )
        } else {
            binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

        // The 20 ms delay means the width is read after the avatar change has been laid out.
        binding.selectRecycler.apply {
            val layoutParams = layoutParams
            layoutParams as ConstraintLayout.LayoutParams
            // Fix the avatar row width once it holds enough items, otherwise let it wrap
            postDelayed({
                // -2 is WRAP_CONTENT. For example, at the fifth pick a wrapping row is pinned to
                // its measured width, so further avatars scroll inside it. Dropping back to four
                // picks restores wrap content.
                if (selectList.size >= dynamicSize) {
                    if (layoutParams.width == -2) {
                        layoutParams.width =
                            binding.selectRecycler.width
                        this.layoutParams = layoutParams
                    }
                } else
                    if (layoutParams.width != -2) {
                        layoutParams.width = -2
                        this.layoutParams = layoutParams
                    }
            }, 20)
        }

    }
}
