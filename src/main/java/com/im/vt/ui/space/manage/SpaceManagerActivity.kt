/*
 * Shows a space's managers in a five-column grid and lets the user open a member's profile or go
 * on to add or remove managers. initView reads the "spaceId" extra. Each onResume asks
 * SpaceManagerPresenter for the space and its manager list, keeps the space in a field and gives
 * the list to the adapter. Besides real members, the list holds two marker entries with
 * identifiers "delete" and "add". The click handler turns these into AddGroupMemberActivity calls
 * with a computed candidate list that leaves out the current user and the markers.
 */
package com.im.vt.ui.space.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.common.util.GsonUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySpaceManagerBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.GroupMember
import com.im.vt.model.entity.SpaceData
import com.im.vt.ui.NavigatorUtil
import com.im.vt.ui.group.AddGroupMemberActivity
import com.im.vt.utils.ClickUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper

@RequiresPresenter(SpaceManagerPresenter::class)
class SpaceManagerActivity : NavigationBarActivity<SpaceManagerPresenter>() {

    companion object {
        fun startActivity(context: Activity, spaceId: String) {
            //防止快速点击造成多次跳转
            if (ClickUtils.isFastDoubleClick(this.hashCode())) {
                return
            }
            val intent = Intent(context, SpaceManagerActivity::class.java)
            intent.putExtra("spaceId", spaceId)
            context.startActivity(intent)
        }
    }

    lateinit var spaceId: String
    lateinit var space: SpaceData
    private lateinit var adapter: SpaceManagerAdapter

    /**
     * Candidates for removal are the members now shown in the grid, minus the current user and the
     * two marker items.
     */
    private fun getDeletableMembers(): ArrayList<GroupMember> {
        val uid = VtUserCache.getInstance().identifier;
        return ArrayList(adapter.data.filter {
            it.identifier != uid && it.identifier != "delete" && it.identifier != "add"
        })
    }

    /**
     * 可添加管理员的成员
     */
    private fun getAddableMembers(): ArrayList<GroupMember> {
        val uid = VtUserCache.getInstance().identifier;
        // Keyed by identifier, so a member found in several rooms appears once, in first-seen
        // order. Example: room A has u1 and u2 with managerSet {u1}, room B has u1 and u3 with
        // managerSet {u1, u3}, and the space managers are {u3}. u1 is added once, u2 is not a room
        // manager, and u3 already manages the space, so the result is [u1].
        val result = LinkedHashMap<String, GroupMember>()
        // space.managers is converted with GsonUtil into a Set for the membership test below; this
        // needs space to have been loaded by onResume.
        val managers = GsonUtil.toBean(space.managers, Set::class.java)
        space.rooms.forEach {
            val roomManagers = it.managerSet
            it.groupUserList.forEach { member ->
                val curId = member.identifier
                if (curId != uid && curId != "delete" && curId != "add") {
                    if (!managers.contains(curId) && roomManagers.contains(curId)) {
                        result.put(curId, member)
                    }
                }
            }
        }
        return ArrayList(result.values)
    }

    override fun initData() {
        adapter = SpaceManagerAdapter()
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = GridLayoutManager(this, 5)
        binding.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                QMUIDisplayHelper.dp2px(10),
                false
            )
        )
        adapter.setOnItemClickListener { adapter, view, position ->
            val identifier = (adapter.getItem(position) as GroupMember).identifier
            // The marker identifiers decide the action; any other item is treated as a real member
            // and opens that member's profile.
            if (identifier == "delete") {
                //删除管理员
                AddGroupMemberActivity.startActivity(this, spaceId,3,getDeletableMembers())
            } else if (identifier == "add") {
                //添加管理员
                AddGroupMemberActivity.startActivity(this, spaceId,4,getAddableMembers())
            } else {
                NavigatorUtil.toPersonMain(this, identifier)
            }
        }
    }

    private fun parseIntentData() {
        spaceId = intent.getStringExtra("spaceId")!!
    }

    override fun initView() {
        parseIntentData()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(R.string.space_manager)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_111111)
        ImmersionBar.with(this).barColor(R.color.color_111111).init()
    }

    lateinit var binding: ActivitySpaceManagerBinding

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivitySpaceManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first callback keeps the space for getAddableMembers and the second replaces the
        // grid contents; both run again on every resume.
        presenter.querySpaceManagers(spaceId, { space = it }, { adapter.setNewData(it) })
    }

}
