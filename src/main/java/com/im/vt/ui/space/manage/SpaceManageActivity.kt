/*
 * Shows the management menu for one space, whose id arrives as the "spaceId" intent extra.
 * initView reads that id and onCreateView inflates the binding. Each onResume asks
 * SpaceManagePresenter for the space and its rooms and stores the result in space. The rows open
 * the edit, join-type, room and identity-group screens, passing either the id or the loaded space.
 * The delete button sends the space id to the presenter after a confirmation dialog and is shown
 * only to the space's owner.
 */
package com.im.vt.ui.space.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySpaceManageBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.SpaceData
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.space.create.SpaceInfoActivity
import com.im.vt.utils.ClickUtils

@RequiresPresenter(SpaceManagePresenter::class)
class SpaceManageActivity :NavigationBarActivity<SpaceManagePresenter>() {

    companion object {
        /**
         * The guard is keyed on the companion object's hash code, so a second call within the
         * ClickUtils window returns without starting another screen, whoever calls it.
         */
        fun startActivity(context: Activity, spaceId: String) {
            //防止快速点击造成多次跳转
            if (ClickUtils.isFastDoubleClick(this.hashCode())) {
                return
            }
            val intent = Intent(context, SpaceManageActivity::class.java)
            intent.putExtra("spaceId", spaceId)
            context.startActivity(intent)
        }
    }

    lateinit var spaceId: String
    lateinit var space: SpaceData

    override fun initListener() {
        binding.layoutBaseSetting.setOnClickListener {
            // space is filled asynchronously in onResume, so until the query returns a tap on this
            // row or the room row does nothing.
            if (::space.isInitialized) {
                SpaceInfoActivity.startUpdateSpace(this, space)
            }
        }
        binding.layoutJoinType.clickNoRepeat {
            JoinTypeActivity.startActivity(this, spaceId)
        }
        binding.layoutRoomManage.setOnClickListener {
            if (::space.isInitialized) {
                RoomListActivity.startActivity(this, space)
            }
        }
        binding.layoutIdentityGroup.setOnClickListener {
            IdentityGroupActivity.startActivity(this, spaceId)
        }
        binding.tvDeleteSpace.setOnClickListener {
            DialogManager.showDialog(this, "", getString(R.string.dilag_delete_space), {
                view -> presenter.deleteSpace(space.id)
            }, null)
        }
    }

    private fun parseIntentData() {
        // The extra is required: a missing "spaceId" throws here while the screen is being built.
        spaceId = intent.getStringExtra("spaceId")!!
    }

    override fun initView() {
        parseIntentData()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(R.string.space_manage)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_111111)
        ImmersionBar.with(this).barColor(R.color.color_111111).init()
    }

    lateinit var binding: ActivitySpaceManageBinding

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivitySpaceManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in the screens opened from here show up when the
        // user comes back.
        presenter.querySpaceAndRoom(spaceId) {
            space = it
            val uid = VtUserCache.getInstance().identifier;
            // Compares the owner with the cached current user id; for anyone else the delete
            // button is removed from the layout with GONE.
            binding.tvDeleteSpace.visibility = if (space.ownerId == uid) View.VISIBLE else View.GONE
        }
    }
}
