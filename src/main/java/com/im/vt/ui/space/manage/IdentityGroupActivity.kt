/*
 * Shows the identity-group screen of one space: the owner's name, the number of space managers and
 * the number of room managers, with rows that open the space-manager and room-manager screens. The
 * spaceId comes in as an intent extra, is read in initView, and is used both for the query and for
 * those screens. Each onResume asks IdentityGroupPresenter for the space with its rooms and fills
 * the rows in the callback, so coming back from a sub-screen loads the data again.
 */
package com.im.vt.ui.space.manage

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.common.util.GsonUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityIdentityGroupBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.SpaceData
import com.im.vt.utils.ClickUtils

@RequiresPresenter(IdentityGroupPresenter::class)
class IdentityGroupActivity : NavigationBarActivity<IdentityGroupPresenter>() {
    lateinit var binding: ActivityIdentityGroupBinding
    lateinit var spaceId: String
    lateinit var space: SpaceData

    companion object {
        fun startActivity(context: Activity, spaceId: String) {
            // hashCode() here is the companion object's, so every call shares one key; when
            // isFastDoubleClick returns true, no activity is started.
            if (ClickUtils.isFastDoubleClick(hashCode()))
                return
            context.startActivity(Intent(context, IdentityGroupActivity::class.java).apply {
                putExtra("spaceId", spaceId)
            })
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityIdentityGroupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        parseIntentData()

        hideBottomLine()
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(R.string.identity_group)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_111111)

        ImmersionBar.with(this).barColor(R.color.color_111111).init()
    }

    override fun onResume() {
        super.onResume()
        getPresenter().querySpaceAndRoom(spaceId) {
            space = it
            binding.btnSpaceOwner.setSecondDesc(space.ownerName)
            // The owner row is drawn white only when the signed-in identifier equals ownerId; any
            // other user sees it in #AAAAAA.
            if (space.ownerId == VtUserCache.getInstance().identifier) {
                binding.btnSpaceOwner.run {
                    titleTextView.setTextColor(Color.WHITE)
                    secondDescTv.setTextColor(Color.WHITE)
                    setOnClickListener { }
                }
            } else {
                binding.btnSpaceOwner.run {
                    titleTextView.setTextColor(Color.parseColor("#AAAAAA"))
                    secondDescTv.setTextColor(Color.parseColor("#AAAAAA"))
                }
            }
            //获取空间管理员数量
            val count = getManagersNum(space.managers)
            binding.btnSpaceManager.setSecondDesc(this.getString(R.string.mng_num, count.toString()))
            //获取房间管理员数量
            var roomCount = 0
            // Room managers are summed across rooms: two rooms whose managers lists hold 2 and 1
            // ids give roomCount 3, and a space with no rooms gives 0.
            space.rooms.forEach {
                roomCount += getManagersNum(it.managers)
            }
            binding.btnRoomManager.setSecondDesc(this.getString(R.string.mng_num, roomCount.toString()))
        }
    }

    /**
     * A null or blank string counts as 0; otherwise str is parsed by GsonUtil.toList as a list of
     * Strings and its size is returned, so an array of two ids gives 2.
     */
    private fun getManagersNum(str: String?): Int {
        val ids = if (str.isNullOrBlank()) {
            arrayListOf()
        } else {
            GsonUtil.toList(str, String::class.java)
        }
        return ids.size
    }

    override fun initListener() {
        binding.run {
            btnSpaceManager.setOnClickListener {
                SpaceManagerActivity.startActivity(this@IdentityGroupActivity, spaceId)
            }
            btnRoomManager.setOnClickListener {
                RoomManagerActivity.startActivity(this@IdentityGroupActivity, spaceId)
            }
        }
    }

    private fun parseIntentData() {
        // Throws if the spaceId extra is missing; startActivity always supplies it.
        spaceId = intent.getStringExtra("spaceId")!!
    }
}
