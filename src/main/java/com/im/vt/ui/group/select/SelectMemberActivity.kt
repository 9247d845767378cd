/*
 * Lets the user pick members of a space who are not yet in a room and hands the picked members
 * back to the calling screen. The caller opens it through startActivity with the space and room
 * ids. initView reads those ids and builds two lists: a sectioned member list with collapsible
 * headers, and a horizontal strip of avatars for picked members. initData loads the members
 * through the presenter, and search text is also sent to the presenter, while onSearch swaps in
 * new sections. A click on a member row flips that member in every section, then setSelect keeps
 * selectList, the avatar strip, the add button and the search icon in step.
 */
package com.im.vt.ui.group.select

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySelectMemberBinding
import com.im.vt.model.entity.GroupMember
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.select.AvatarAdapter
import com.im.vt.ui.select.MemberSection
import com.im.vt.ui.select.SelectMemberAdapter
import com.im.vt.utils.ClickUtils

@RequiresPresenter(SelectMemberPresenter::class)
class SelectMemberActivity: NavigationBarActivity<SelectMemberPresenter>() {

    companion object {

        /**
         * Opens the screen for a result under requestCode, which is also stored as an extra
         * alongside the two ids.
         */
        fun startActivity(context: Activity, spaceId: String, roomId: String, requestCode: Int) {
            // Returns without opening anything when ClickUtils reports a fast repeat for this hash
            // code.
            if (ClickUtils.isFastDoubleClick(hashCode())) return
            val intent = Intent(context, SelectMemberActivity::class.java).apply {
                putExtra("spaceId", spaceId)
                putExtra("roomId", roomId)
                putExtra("requestCode", requestCode)
            }
            context.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Set by parseIntentData and passed to the presenter in initData; it becomes an empty string
     * when the extra is absent.
     */
    lateinit var spaceId: String
    lateinit var roomId: String

    lateinit var binding: ActivitySelectMemberBinding
    /**
     * Members are appended in click order, the same order as avatarAdapter, and the whole list is
     * sent back as the result.
     */
    private val selectList = arrayListOf<GroupMember>() // 选中数据
    lateinit var memberAdapter: SelectMemberAdapter

    private fun parseIntentData() {
        intent.getStringExtra("spaceId").let { spaceId = it ?: "" }
        intent.getStringExtra("roomId").let { roomId = it ?: "" }
    }

    /**
     * Inflating here sets binding before initView and the listeners use it.
     */
    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivitySelectMemberBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        parseIntentData()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(R.string.select_organization_contact)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_111111)
        ImmersionBar.with(this).barColor(R.color.color_111111).init()

        // Horizontal strip that shows one avatar per selected member, with 200 ms add and remove
        // animations.
        binding.selectRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val animator = DefaultItemAnimator()
        animator.addDuration = 200
        animator.removeDuration = 200
        binding.selectRecycler.itemAnimator = animator
        avatarAdapter = AvatarAdapter().apply {
            binding.selectRecycler.adapter = this
        }

        binding.etSearch.setTextColor(getColor(R.color.white))

        // Nothing is selected yet, so the add button starts disabled with the gray style.
        updateAddState()

        memberAdapter = SelectMemberAdapter()
        binding.recycler.adapter = memberAdapter
        binding.recycler.layoutManager = LinearLayoutManager(this)
        memberAdapter.setEmptyView(R.layout.page_no_data, binding.recycler)
    }

    /**
     * Example: with 3 selected, the button is enabled and shows the add label plus "(3)" in black
     * on yellow; with 0, it is disabled, shows the plain label in white and uses the gray
     * background.
     */
    private fun updateAddState() {
        binding.addTv.isEnabled = selectList.isNotEmpty()
        if (selectList.isEmpty()) {
            binding.addTv.text = getString(R.string.add_immediately)
            binding.addTv.setTextColor(getColor(R.color.white))
            binding.addTv.setBackgroundResource(R.drawable.shape_gray_black_4dp)


        } else {
            binding.addTv.text = getString(R.string.add_immediately) + "(${selectList.size})"
            binding.addTv.setTextColor(getColor(R.color.black))
            binding.addTv.setBackgroundResource(R.drawable.shape_yellow_4dp)
        }
    }

    override fun initListener() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the field's full current text to the presenter.
                presenter.search("$s")
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Header rows only expand or collapse; any other row toggles that member's selection.
        memberAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MemberSection
            if (item.isHeader) {
                if (item.isExpanded) {
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
            } else {
                val member = item.t
                // The new state is the opposite of the clicked row's current flag.
                val isSelected = !item.isSelected
                // Sync the selection state of this member in every group
                memberAdapter.data.forEach {
                    // The same member can sit in several sections, so each section is scanned and
                    // the scan stops at its first row with a matching identifier.
                    val iterator = it.mSubItems.iterator()
                    while (iterator.hasNext()) {
                        val section = iterator.next()
                        if (member.identifier!= section.t.identifier)continue
                            section.isSelected = isSelected
                            break
                    }
                }
                // A full refresh is needed because rows in several sections may have changed.
                adapter.notifyDataSetChanged()
                setSelect(member, isSelected)
            }
        }


        // Returns selectList under "extra_member" with RESULT_OK and closes the screen.
        binding.addTv.clickNoRepeat {
            val intent = Intent().apply {
                putExtra("extra_member", selectList)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        // The loaded sections replace whatever the member list held.
        presenter.queryNotInRoomMembers(spaceId, roomId) {
            memberAdapter.setNewData(it)
        }

    }

    fun onSearch(sectionList: MutableList<MemberSection>) {
        memberAdapter.setNewData(sectionList)
    }

    lateinit var avatarAdapter: AvatarAdapter

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun setSelect(member: GroupMember, isSelected: Boolean) {
        if (!isSelected) {
            val selectIndex = selectList.indexOfFirst { it.identifier == member.identifier }
            selectList.removeAt(selectIndex)
            val removePosition = avatarAdapter.data.indexOfFirst { it.identifier == member.identifier }
            avatarAdapter.remove(removePosition)
        } else {
            selectList.add(member)
            avatarAdapter.addData(member)
            // Scrolls so the newest avatar is visible.
            binding.selectRecycler.scrollToPosition(avatarAdapter.data.size - 1)
        }
        updateAddState()
        // The search icon appears only while no avatars are shown.
        if (selectList.isEmpty()) {
            binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.drawable.ic_search_black), null, null, null)
        } else {
            binding.etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

        // Fix the avatar list width once it holds five or more members, otherwise let it wrap
        val layoutParams = binding.selectRecycler.layoutParams as ConstraintLayout.LayoutParams
        // Runs 20 ms later so the strip has laid out its changed items. Example: when the fifth
        // member is added, the width becomes the strip's measured width; when the count drops back
        // to four, the width returns to wrap content.
        binding.selectRecycler.postDelayed({
            if (selectList.size >= 5) {
                if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.width = binding.selectRecycler.width
                    binding.selectRecycler.layoutParams = layoutParams
                }
            } else {
                if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.selectRecycler.layoutParams = layoutParams
                }
            }
        }, 20)
    }

}
