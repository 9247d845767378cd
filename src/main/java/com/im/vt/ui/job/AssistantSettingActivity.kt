/*
 * Builds the settings screen for the job assistant conversation, which offers a pin switch, a
 * do-not-disturb switch and a clear-messages action. initData looks up the session for the id from
 * ConvsersationUtil.getJobAssistant() and sets both switches from it. initListener then sends
 * switch changes and a confirmed clear to AssistantSettingPresenter. updateNoDisturb sets the
 * do-not-disturb switch again through the same no-event setter.
 */
package com.im.vt.ui.job

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityAssistantSettingBinding
import com.im.vt.manager.SessionManager
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.ConvsersationUtil

@RequiresPresenter(AssistantSettingPresenter::class)
class AssistantSettingActivity : NavigationBarActivity<AssistantSettingPresenter>() {

    companion object {
        fun startActivity(context: Context) {
            // Inside the companion, hashCode() is the companion object's own, so every launch
            // shares one key and a rapid repeat call starts nothing.
            if (!ClickUtils.isFastDoubleClick(hashCode())) {
                context.startActivity(Intent(context, AssistantSettingActivity::class.java))
            }
        }
    }

    /**
     * Assigned in onCreateView; initData, initListener and updateNoDisturb read it, so reaching
     * them before inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var bind: ActivityAssistantSettingBinding

    override fun initView() {
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.setting)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this)
            .barColor(R.color.color_1b1b1b)
            .init()
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        return ActivityAssistantSettingBinding.inflate(layoutInflater).also {
            bind = it
        }.root
    }

    override fun initData() {
        val session = SessionManager.getSession(ConvsersationUtil.getJobAssistant())
        bind.switchTop.setCheckedNoEvent(session.isTop)
        bind.switchNoDisturb.setCheckedNoEvent(session.isNoDisturb)
    }

    override fun initListener() {
        // isChecked is ignored: setTop passes no target state and hands over only the session.
        bind.switchTop.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.setTop()
        }

        bind.switchNoDisturb.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.addToNoDisturb(isChecked)
        }

        bind.tvClear.clickNoRepeat {
            // Clearing runs only from the confirm lambda; the null last argument gives no action
            // on cancel.
            DialogManager.showBottomDialogSubTitle(this,
                getString(R.string.del_msg_info),
                getString(R.string.mine_clear_chatmsg),
                { presenter.clearMsg() },
                null
            )
        }
    }

    fun updateNoDisturb(isNoDisturb: Boolean) {
        bind.switchNoDisturb.setCheckedNoEvent(isNoDisturb)
    }
}
