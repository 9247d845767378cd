/*
 * Screen listing the rooms of one space for management: it reads the space id from its launch
 * intent, fills a RoomManagerAdapter with the space's rooms, and opens SettingGroupManagerActivity
 * for a tapped room. The list is fetched again through RoomManagerPresenter on every onResume, so
 * changes made on the opened screen show on return.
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
import com.im.vt.databinding.ActivityRoomManagerBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import com.im.vt.ui.group.SettingGroupManagerActivity
import com.im.vt.utils.ClickUtils

@RequiresPresenter(RoomManagerPresenter::class)
class RoomManagerActivity : NavigationBarActivity<RoomManagerPresenter>() {

    lateinit var binding: ActivityRoomManagerBinding
    private lateinit var adapter: RoomManagerAdapter
    lateinit var spaceId: String
    lateinit var space: SpaceData

    companion object {
        fun startActivity(context: Activity, spaceId: String) {
            // A call that ClickUtils judges too soon after the previous one for the same hash code
            // is dropped, so a double tap starts one screen.
            if (!ClickUtils.isFastDoubleClick(RoomManagerActivity.hashCode())) {
                val intent = Intent(context, RoomManagerActivity::class.java)
                intent.putExtra("spaceId", spaceId)
                context.startActivity(intent)
            }
        }
    }

    private fun parseIntentData() {
        // Throws if the intent has no spaceId extra; onResume queries with spaceId, so this must
        // run before it.
        spaceId = intent.getStringExtra("spaceId")!!
    }

    override fun initData() {
        adapter = RoomManagerAdapter()
        binding.recycler.adapter = adapter

        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as ChatInfo
            SettingGroupManagerActivity.startSettingGroupManagerActivity(
                this@RoomManagerActivity, data.conversionId, 2
            )
        }
    }

    override fun initView() {

        parseIntentData()

        hideBottomLine()
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(R.string.room_manager)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_111111)

        ImmersionBar.with(this).barColor(R.color.color_111111).init()
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityRoomManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, and replaces the adapter's whole list with
        // the fetched rooms.
        presenter.querySpaceAndRoom(spaceId) {
            // space is assigned only here, so reading it before the first result arrives throws.
            space = it
            adapter.setNewData(space.rooms)
        }
    }
}
