/*
 * Shows the rooms of the space passed in the launching Intent as a list, opens a room's settings
 * on tap, and lets the user reorder rooms by dragging. The right navigation button switches
 * between two modes: the first press enters sorting mode and turns on dragging, and a press while
 * sorting sends the new order to the presenter. onUpdateSort then returns the screen to the plain
 * list. While the screen is alive, EventBus events rename or remove rows in place.
 */
package com.im.vt.ui.space.manage

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.common.component.easyrecycleview.decoration.DividerDecoration
import com.common.util.Utils
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityRoomListBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import com.im.vt.ui.space.room.RoomSettingActivity
import com.im.vt.utils.ClickUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(RoomListPresenter::class)
class RoomListActivity : NavigationBarActivity<RoomListPresenter>() {

    lateinit var binding: ActivityRoomListBinding

    lateinit var space: SpaceData

    lateinit var roomAdapter: RoomListAdapter
    lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * The cast throws if the "SpaceData" extra is missing, so the activity must be launched
     * through startActivity below, which puts that extra.
     */
    private fun parseIntentData() {
        space = intent.getSerializableExtra("SpaceData") as SpaceData
    }

    override fun initListener() {
        // Taps are ignored while sorting so that dragging never opens settings; otherwise the
        // tapped room's conversionId and roomType go to RoomSettingActivity along with the current
        // space.
        roomAdapter.setOnItemClickListener { adapter, view, position ->
            if (roomAdapter.isSorting) return@setOnItemClickListener
            val room = adapter.getItem(position) as ChatInfo
            RoomSettingActivity.startActivity(
                this,
                space,
                room.conversionId,
                room.roomType
            )
        }

        // All three callbacks are empty and only satisfy the listener interface.
        roomAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            }

        })
    }

    override fun initView() {

        // space must be set before the adapter is built from space.rooms further down.
        parseIntentData()
        hideBottomLine()
        // Paired with unregister in onDestroy, so events reach this screen only while it exists.
        EventBusUtil.register(this)

        //标题栏
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(R.string.room_list)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_111111)
        setRightDrawable(R.drawable.ic_room_sort)

        ImmersionBar.with(this)
            .barColor(R.color.color_111111)
            .init()

        // initListener, onRightClick and onEvent all use roomAdapter, so they rely on this line
        // having already run.
        roomAdapter = RoomListAdapter(space.rooms)
        binding.recycler.adapter = roomAdapter

        //房间列表
        binding.recycler.addItemDecoration(
            DividerDecoration(
                Color.parseColor("#992C2D2C"),
                Utils.dip2px(1f),
                Utils.dip2px(16f),
                Utils.dip2px(16f)
            ).apply {
                setDrawHeader(true)
            }
        )


        // The helper is attached now, but no row can be dragged until onRightClick passes it to
        // enableDragItem.
        itemTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(roomAdapter))
        itemTouchHelper.attachToRecyclerView(binding.recycler)

    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivityRoomListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        EventBusUtil.unregister(this)
        super.onDestroy()
    }


    /**
     * Runs on the main thread and picks its action from eventName; any other name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when (event.eventName) {
            "refresh_room" -> {
                if (event.data is ChatInfo) {
                    // The io-thread scan runs over a copy made by toList, so it never iterates the
                    // adapter's live list.
                    addDisposable(Observable.fromIterable(roomAdapter.data.toList())
                        .filter {
                            it.conversionId == (event.data as ChatInfo).conversionId
                        }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The matching item is looked up again in the live list on the main
                            // thread, then only that row is rebound.
                            val index = roomAdapter.data.indexOf(it)
                            roomAdapter.data[index].name = (event.data as ChatInfo).name
                            roomAdapter.notifyItemChanged(index)
                        }
                    )
                }

            }
            "delete_room" -> {
                // The array holds the space id first and the room id second; only the room id is
                // matched.
                val spaceId = event.array[0] as String
                val roomId = event.array[1] as String
                addDisposable(Observable.fromIterable(roomAdapter.data.toList())
                    .filter {
                        it.conversionId == roomId
                    }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val index = roomAdapter.data.indexOf(it)
                        roomAdapter.remove(index)
                    }
                )
            }
            else -> {

            }
        }
    }

    override fun onRightClick() {
        super.onRightClick()
        if (roomAdapter.isSorting) {
            // Each room's conversionId maps to its position in space.rooms, so rooms [A, B, C]
            // give {A=0, B=1, C=2}.
            val rooms = mutableMapOf<String, Int>()
            for ((i, info) in space.rooms.withIndex()) {
                rooms[info.conversionId] = i
            }
            // Sorting mode stays on here; leaving it is done by onUpdateSort.
            presenter.updateSort(space.id, rooms)
        } else {
            setTitle(R.string.room_sort)
            setRightTitle(R.string.save)
            setRightTitleColor(R.color.black)
            rightTextView.setBackgroundResource(R.drawable.bg_click_title_right_yellow)
            // Entering sorting mode: isSorting makes the adapter show drag handles, and
            // notifyDataSetChanged rebinds every row so the new icon appears.
            binding.dragTipsTv.visibility = LinearLayoutCompat.VISIBLE
            roomAdapter.isSorting = true
            roomAdapter.enableDragItem(itemTouchHelper, R.id.room_root, true)
            roomAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Undoes each change made when onRightClick entered sorting mode, including turning dragging
     * off and rebinding every row with the arrow icon.
     */
    fun onUpdateSort() {
        setTitle(R.string.room_list)
        setRightDrawable(R.drawable.ic_room_sort)
        binding.dragTipsTv.visibility = LinearLayoutCompat.GONE
        roomAdapter.isSorting = false
        roomAdapter.disableDragItem()
        roomAdapter.notifyDataSetChanged()
    }

    companion object {

        fun startActivity(context: Activity, space: SpaceData) {
            // hashCode() here belongs to the companion object, so every call shares one debounce
            // key.
            if (ClickUtils.isFastDoubleClick(hashCode())) return
            context.startActivity(Intent(context, RoomListActivity::class.java).apply {
                putExtra("SpaceData", space)
            })
        }

    }
}
