/*
 * Lets the user choose a burn-after-read time, in seconds, for one conversation, and saves it
 * through the presenter. startChatInfoActivity passes the current time, conversation id and chat
 * type as extras. initView reads those extras, checks the radio button that matches the time and
 * then attaches the change listener. Each later selection calls setBurnAfterRead, which stores the
 * seconds in num and sends the request. The presenter answers with changeTimeSuccess, which posts
 * num through EventBus and closes the screen, or with changeTimeFaild, which shows a toast.
 */
package com.im.vt.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.utils.ClickUtils
import com.vt.common.proto.ConversationCommonData

import org.greenrobot.eventbus.EventBus

/**
 * @describe 阅读删除时间选择
 */
@RequiresPresenter(TimeSelectActivityPresenter::class)
class TimeSelectActivity : BaseNavigationBarActivity<TimeSelectActivityPresenter>() {
    var radioGroup: RadioGroup?=null
    var time = 0
    /**
     * Last seconds value sent to the presenter; changeTimeSuccess reads it when posting the event.
     */
    var num=0
    var conversion = ""
    var type= ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE

    companion object {
        /**
         * Returns without starting anything when ClickUtils.isFastDoubleClick() flags a quick
         * repeat tap. The extra keys must match the ones read in initView, and a type of 1 means a
         * group chat.
         */
        fun startChatInfoActivity(context: Context, time: Int, conversion: String, type: Int) {
            if (ClickUtils.isFastDoubleClick()) return
            val intent = Intent()
            intent.putExtra("time", time)
            intent.putExtra("conversion", conversion)
            intent.putExtra("type", type)
            intent.setClass(context, TimeSelectActivity::class.java)
            context.startActivity(intent)
        }

    }


    override fun onCreateView(savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.activity_time_select, null)
    }

    override fun initView() {
        super.initView()
        setLeftDrawable(R.mipmap.icon_new_back)
        setTitle(R.string.read_del)
        setTitleViewColor(R.color.white)
        hideBottomLine()
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        radioGroup=findViewById(R.id.ats_rg)
        time=intent.getIntExtra("time", 0)
        conversion = intent.getStringExtra("conversion") ?: ""
        // Any type other than 1, including a missing extra (read as 0), maps to a private chat.
        type=if(intent.getIntExtra("type", 0)==1) ConversationCommonData.ChatType.CHAT_TYPE_GROUP else ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE

        // Maps seconds to a button: for example, 8*60*60 = 28800 checks ats_rb4. A value not
        // listed here leaves no button checked.
        when (time) {
            0 -> radioGroup?.check(R.id.ats_rb1)
            5 -> radioGroup?.check(R.id.ats_rb9)
            30 -> radioGroup?.check(R.id.ats_rb8)
            60 -> radioGroup?.check(R.id.ats_rb7)
            300 -> radioGroup?.check(R.id.ats_rb6)
            3600 -> radioGroup?.check(R.id.ats_rb5)
            8 * 60 * 60 -> radioGroup?.check(R.id.ats_rb4)
            24 * 60 * 60 -> radioGroup?.check(R.id.ats_rb3)
            7 * 24 * 60 * 60 -> radioGroup?.check(R.id.ats_rb2)
        }


        // The listener is attached after the preselection, so the initial check sends no request.
        // Each later change sends exactly one.
        radioGroup?.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.ats_rb1 -> setBurnAfterRead(0)
                R.id.ats_rb2 -> setBurnAfterRead(7 * 24 * 60 * 60)
                R.id.ats_rb3 -> setBurnAfterRead(24 * 60 * 60)
                R.id.ats_rb4 -> setBurnAfterRead(8 * 60 * 60)
                R.id.ats_rb5 -> setBurnAfterRead(3600)
                R.id.ats_rb6 -> setBurnAfterRead(300)
                R.id.ats_rb7 -> setBurnAfterRead(60)
                R.id.ats_rb8 -> setBurnAfterRead(30)
                R.id.ats_rb9 -> setBurnAfterRead(5)
            }
        }
    }

    fun setBurnAfterRead(num:Int){
        // num is stored before the request so the success callback posts the value that was saved.
        this.num=num
        presenter.setTime(conversion, num, type)
    }

    fun changeTimeSuccess(){
               // Wraps the saved seconds with this activity as the Context. On failure the screen
               // stays open so the user can pick again.
               EventBus.getDefault().post(TimeSelectEntity(this, num))
               finish()
    }

    fun changeTimeFaild(){
        Utils.toast(getString(R.string.set_readburn_err))
    }
}
