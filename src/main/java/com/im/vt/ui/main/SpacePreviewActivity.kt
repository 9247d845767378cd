/*
 * Shows a preview of a space passed in through the intent: a header with avatar, name, member
 * count and intro, an app bar whose compact title fades in as it collapses, and a list of the
 * space's rooms. onCreate reads the space, fills the header and wires the listeners. onResume asks
 * the presenter for the space details each time the screen returns. fillRoom takes a room list,
 * turns off the loading animation and enables joining. The activity stays registered on the event
 * bus from onCreate to onDestroy.
 */
package com.im.vt.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivitySpacePreviewBinding
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import com.im.vt.ui.chat.SpaceMsgActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.space.room.blog.RoomBlogActivity
import com.im.vt.ui.space.room.notice.RoomNoticeActivity

import kotlin.math.abs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(SpacePreviewPresenter::class)
class SpacePreviewActivity : BaseActivity<SpacePreviewPresenter>() {
    companion object {
        /**
         * The extra key must match the one onCreate reads back with getSerializableExtra.
         */
        fun startActivity(context: Context, spaceInfo: SpaceInfoRealm) {
            val intent = Intent(context, SpacePreviewActivity::class.java)
            intent.putExtra("spaceInfo", spaceInfo)
            context.startActivity(intent)
        }
    }

    private lateinit var bind: ActivitySpacePreviewBinding

    private lateinit var spaceInfo: SpaceInfoRealm

    private lateinit var adapter: SpaceRoomAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySpacePreviewBinding.inflate(layoutInflater)
        setContentView(bind.root)
        EventBusUtil.register(this)
        // Both the toolbar and the expanded header are pushed down by the status bar height so
        // their content is not drawn under it.
        bind.toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        bind.llSpaceInfo.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // The cast throws if the extra is missing, so this screen must be started with a space
        // under this key.
        spaceInfo = intent.getSerializableExtra("spaceInfo") as SpaceInfoRealm
        bind.ivTitleAvatar.loadAvatar(spaceInfo.avatar)
        bind.ivAvatar.setImageUrl(spaceInfo.avatar, R.drawable.icon_space_default_avatar)
        bind.tvTitleName.text = spaceInfo.spaceName
        bind.tvName.text = spaceInfo.spaceName

        bind.tvTitleMember.text =
            getString(R.string.str_space_preview_member_count, spaceInfo.totalMember.toString())
        bind.tvMember.text =
            getString(R.string.str_space_preview_member_count, spaceInfo.totalMember.toString())

        // A blank intro falls back to a greeting built from the space name.
        bind.tvSpaceIntro.text = spaceInfo.intro.ifBlank {
            getString(
                R.string.str_space_preview_hello,
                spaceInfo.spaceName
            )
        }

        // Fade the title bar in as the app bar collapses
        bind.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = abs(verticalOffset)
            // Alpha is the collapsed distance over the scrollable range: an app bar of 600 px and
            // a toolbar of 150 px give a range of 450, so an offset of -225 gives alpha 0.5, and
            // full collapse gives 1.
            val maxRange = bind.appbarLayout.height - bind.toolbar.height
            val alpha = offset / maxRange.toFloat()
            bind.clTitleSpace.alpha = alpha
        })

        adapter = SpaceRoomAdapter(false)
        bind.recyclerView.adapter = adapter
        bind.recyclerView.itemAnimator = null

        adapter.setOnItemChildClickListener { _, _, position ->
            val chatInfo = (adapter.data[position] as ChatInfo)
            // Room types 1 and 5 open the message screen, 2 the blog and 4 the notice board; any
            // other type does nothing.
            when (chatInfo.roomType) {
                1, 5 -> {
                    SpaceMsgActivity.startActivity(this, chatInfo, spaceInfo)
                }

                2 -> {
                    RoomBlogActivity.startRoomBlogActivity(
                        this,
                        SpaceData.convert(spaceInfo),
                        chatInfo
                    )
                }

                4 -> {
                    RoomNoticeActivity.startRoomNoticeActivity(
                        this,
                        SpaceData.convert(spaceInfo),
                        chatInfo
                    )
                }

            }
        }

        bind.ivBack.clickNoRepeat {
            finish()
        }

        bind.tvJoin.clickNoRepeat {
            // The header join button and the title join button make the same request, with the
            // space id and its default room id.
            presenter?.joinSpace(spaceInfo.id, spaceInfo.defaultRoomId)
        }
        bind.tvTitleJoin.clickNoRepeat {
            presenter?.joinSpace(spaceInfo.id, spaceInfo.defaultRoomId)
        }
    }

    override fun onDestroy() {
        EventBusUtil.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        // Any other event name is ignored.
        if (event.eventName == "hide_main_search") {
            finish()
        }
    }

    fun fillRoom(list: List<ChatInfo>) {
        bind.tvJoin.isEnabled = true
        bind.lavLoading.cancelAnimation()
        bind.lavLoading.visibility = View.GONE
        adapter.setNewData(list)
        // An empty list shows the no-data page in place of the rooms.
        bind.pageNoData.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        bind.lavLoading.cancelAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the details are queried again after coming
        // back from a room screen.
        presenter?.querySpaceDetails(spaceInfo)
    }
}
