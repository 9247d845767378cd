/*
 * Shows a room's blog list and event calendar as two ViewPager2 pages, and points the header
 * controls at whichever page is current. onCreate reads SpaceData and a conversation id from the
 * intent and looks up the ChatInfo through SessionManager, finishing if none is found. It then
 * sets the room and space ids and the manager flag, and calls initTab last because the fragments
 * are built with roomId. currItem, updated by the page callback, decides where month changes,
 * publish mode and result-code 666 reloads go.
 */
package com.im.vt.ui.space.room.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.common.component.tablayout.listener.CustomTabEntity
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityRoomNoticeBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import com.im.vt.model.entity.TabIconEntity
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.discoverynew.setViewPager2Slide
import com.im.vt.ui.space.room.RoomPublishActivity

@RequiresPresenter(RoomNoticePresenter::class)
class RoomNoticeActivity : BaseActivity<BasePresenter<*>>() {

    private lateinit var bind: ActivityRoomNoticeBinding
    private var spaceId: String = ""
    private var roomId: String = ""
    lateinit var spaceData: SpaceData
    private lateinit var chatInfo: ChatInfo
    private var isManager = false
    private var ownerIdentifier: String = ""
    /**
     * List positions match both the pager positions and the tab entries, so index 1 is the event
     * page.
     */
    val fragments: MutableList<Fragment> = mutableListOf()
    private var currItem: Int = 0

    companion object {
        /**
         * Only the conversation id goes into the intent, and onCreate looks the ChatInfo up again
         * from it.
         */
        fun startRoomNoticeActivity(context: Activity, spaceData: SpaceData, chatInfo: ChatInfo) {
            val intent = Intent(context, RoomNoticeActivity::class.java)
            intent.putExtra("spaceData", spaceData)
            intent.putExtra("conversionId", chatInfo.conversionId)
            context.startActivity(intent)
        }
    }

    private fun initTab() {
        val items = arrayListOf<CustomTabEntity>()
        items.add(TabIconEntity(getString(R.string.msg_blog)))
        // "f0" and "f1" follow FragmentStateAdapter's "f" + itemId tag scheme, so fragments
        // restored by the FragmentManager are reused and not created a second time.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") ?: RoomNoticeFragment.newInstance(roomId))

        items.add(TabIconEntity(getString(R.string.str_event_calendar)))
        fragments.add(supportFragmentManager.findFragmentByTag("f1") ?: RoomEventFragment.newInstance(roomId))

        bind.viewPager.setViewPager2Slide()
        // With the limit set to the page count, both pages stay alive while the user switches
        // tabs.
        bind.viewPager.offscreenPageLimit = fragments.size
        bind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }
        bind.tabLayout.setViewPager2(bind.viewPager, items)
        bind.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currItem = position
                //event页显示切换月份
                bind.groupCalendar.visibility = if (currItem == 1) View.VISIBLE else View.GONE
            }
        })
    }

    fun changeEventCalendar(toNext: Boolean) {
        // Does nothing when the current page is not the event fragment.
        fragments[currItem].takeIf { it is RoomEventFragment }
            ?.let { it as RoomEventFragment }?.changeCalendarMonth(toNext)
    }

    fun eventCalendarChangeMonth(month: String) {
        bind.tvCurrMonth.text = month
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            666 -> {
                // When the result carries no data, startTime falls back to 0.
                val startTime = data?.getLongExtra("startTime", 0L) ?: 0L
                fragments[currItem].takeIf { it is RoomEventFragment }
                    ?.let { it as RoomEventFragment }
                    ?.loadEventData(refreshTime = startTime)
                // Both type checks run, but a fragment has only one of the two types, so only the
                // current page reloads.
                fragments[currItem].takeIf { it is RoomNoticeFragment }
                    ?.let { it as RoomNoticeFragment }
                    ?.refreshData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityRoomNoticeBinding.inflate(layoutInflater)
        setContentView(bind.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        // The cast throws if the extra is missing.
        spaceData = intent.getSerializableExtra("spaceData") as SpaceData
        val _chatInfo =
            SessionManager.getSession(intent.getStringExtra("conversionId"))
        // Returning here before chatInfo is set also skips initTab and the listener setup.
        if (_chatInfo == null) {
            finish()
            return
        }
        chatInfo = _chatInfo
        spaceId = chatInfo.spaceId
        roomId = chatInfo.conversionId
        ownerIdentifier = chatInfo.ownerIdentifier
        // Only members of the space's manager list see the publish button.
        isManager = spaceData.managerList()
            .contains(VtUserCache.getInstance().getIdentifier())
        bind.tvTitle.text = chatInfo.name

        bind.ivPublish.visibility = if (isManager) View.VISIBLE else View.GONE
        addDisposable(VTUIHelper.getInstance().notifyResetUnreadCount(roomId))


        bind.ivBack.clickNoRepeat {
            finish()
        }
        bind.ivPublish.clickNoRepeat {
            // Mode 2 publishes from the blog page and mode 3 from the event page.
            val mode = if (currItem == 0) 2
            else 3
            RoomPublishActivity.startRoomPublishActivity(this@RoomNoticeActivity,spaceId, roomId, mode )
        }
        bind.ivNextMonth.clickNoRepeat {
            changeEventCalendar(true)
        }
        bind.ivPrevMonth.clickNoRepeat {
            changeEventCalendar(false)
        }

        initTab()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
