/*
 * Lets the user choose whether a single room setting is open to everyone or limited to managers.
 * The intent extras supply the title, the room id, the numeric setting type and the current
 * choice. A tap flips onlyManger at once, redraws the two icons, shows a progress dialog and asks
 * RoomPermissionPresenter to send the new value. That presenter dismisses the dialog and, on
 * failure, writes onlyManger back and calls doViewChecked again, so it shares this state with the
 * activity.
 */
package com.im.vt.ui.space.room

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityRoomPermissionBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.Conversation

@RequiresPresenter(RoomPermissionPresenter::class)
class RoomPermissionActivity : NavigationBarActivity<RoomPermissionPresenter>() {

    /**
     * This is the current choice: false means all and true means only managers. The click handlers
     * here write it, and the presenter restores it after a failed update.
     */
    var onlyManger = false
    /**
     * Sent as the conversation id in the setting update.
     */
    lateinit var roomId: String
    private lateinit var bind: ActivityRoomPermissionBinding
    /**
     * Converted with GroupChatSetting.forNumber for the request, and also used to choose the
     * labels shown in initView.
     */
    var settingType = 14


    /**
     * Redraws both rows from onlyManger so that exactly one shows the checked icon. Call it after
     * every change to the flag.
     */
    fun doViewChecked() {
        bind.sivAll.getSubIconView().setImageResource(
            if (!onlyManger) R.drawable.ic_checked_circle else R.drawable.ic_unchecked_circle
        )
        bind.sivOnlyManager.getSubIconView().setImageResource(
            if (!onlyManger) R.drawable.ic_unchecked_circle else R.drawable.ic_checked_circle
        )
    }


    override fun initView() {
        val title = intent.getStringExtra("title") ?: ""
        roomId = intent.getStringExtra("roomId") ?: ""
        // A missing extra falls back to 14, which matches the field's default.
        settingType = intent.getIntExtra(
            "settingType",
            14
        )
        onlyManger = intent.getBooleanExtra("onlyManager", false)
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_arrow_square_left)
        setTitle(title)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_111111)
        ImmersionBar.with(this).barColor(R.color.color_111111).init()
        // Only the managers-only row's title and description depend on the type. Any value other
        // than 14, 15 or 16 leaves the layout's own text unchanged.
        when (settingType) {
            14 -> {
                bind.sivOnlyManager.setTitle(R.string.str_only_manager_see)
                bind.sivOnlyManager.setDesc(R.string.str_only_manager_see_tip)
            }

            15 -> {
                bind.sivOnlyManager.setTitle(R.string.str_only_manager_comment)
                bind.sivOnlyManager.setDesc(R.string.str_only_manager_comment_tip)
            }

            16 -> {
                bind.sivOnlyManager.setTitle(R.string.str_only_manager_publish)
                bind.sivOnlyManager.setDesc(R.string.str_only_manager_publish_tip)
            }
        }

        doViewChecked()
        // The handler acts only when the choice actually changes, so tapping the option that is
        // already selected sends nothing. The flag is set and drawn before the request goes out,
        // and the presenter reverts it if the request fails.
        bind.sivAll.clickNoRepeat {
            if (onlyManger) {
                onlyManger = false
                doViewChecked()
                expansion
                    ?.shouldDelay(0)
                    ?.showProgressDialog("")
                presenter?.updateSetting(
                    roomId,
                    Conversation.GroupChatSetting.forNumber(settingType), onlyManger
                )

            }
        }

        // This mirrors the handler above. It switches from all to managers-only and sends true.
        bind.sivOnlyManager.clickNoRepeat {
            if (!onlyManger) {
                onlyManger = true
                doViewChecked()
                expansion
                    ?.shouldDelay(0)
                    ?.showProgressDialog("")
                presenter?.updateSetting(
                    roomId,
                    Conversation.GroupChatSetting.forNumber(settingType), onlyManger
                )
            }
        }

    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        // bind is lateinit, and initView and doViewChecked read it. Either would throw if it ran
        // before this assignment.
        bind = ActivityRoomPermissionBinding.inflate(layoutInflater)
        return bind.root
    }


    companion object {
        /**
         * The extra keys must match the ones read in initView. Passing the current onlyManger
         * makes the screen open with the right row checked.
         */
        fun startActivity(
            context: Activity,
            title: String,
            roomId: String,
            settingType: Int,
            onlyManger: Boolean
        ) {
            val intent = Intent(context, RoomPermissionActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("roomId", roomId)
            intent.putExtra("settingType", settingType)
            intent.putExtra("onlyManager", onlyManger)
            context.startActivity(intent)
        }
    }
}
