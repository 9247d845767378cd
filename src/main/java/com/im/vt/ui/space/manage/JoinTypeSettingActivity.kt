/*
 * Lets the user pick how people may join a space and submits that choice. The space id and
 * starting join type come in as intent extras from startActivity. joinType follows the radio
 * selection, and originJoinType keeps the starting value. Done is enabled only when the two
 * differ, and it hands the choice to the presenter.
 */
package com.im.vt.ui.space.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityJoinTypeSettingBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.ConversationCommonData

@RequiresPresenter(JoinTypeSettingPresenter::class)
class JoinTypeSettingActivity : BaseActivity<JoinTypeSettingPresenter>() {
    private lateinit var bind: ActivityJoinTypeSettingBinding
    private lateinit var spaceId: String
    /**
     * This is the value the screen opened with. It is fixed after onCreate and is the baseline
     * checkDoneEnable compares against.
     */
    private var originJoinType: ConversationCommonData.SpaceJoinType = ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_ALLOW_ALL
    private var joinType: ConversationCommonData.SpaceJoinType = originJoinType

    /**
     * If the user opens with NEED_APPROVAL, taps allow all and then taps need verify again, Done
     * turns on and then off again.
     */
    private fun checkDoneEnable() {
        bind.tvDone.isEnabled = joinType != originJoinType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityJoinTypeSettingBinding.inflate(layoutInflater)
        setContentView(bind.root)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // A missing extra becomes an empty id instead of failing here.
        spaceId = intent.getStringExtra("spaceId") ?: ""
        originJoinType = ConversationCommonData.SpaceJoinType.forNumber(intent.getIntExtra("joinType", 1))
        // Any value outside the three handled types falls back to checking rb_allow_all.
        when (originJoinType) {
            ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_ALLOW_ALL -> bind.rbAllowAll.isChecked = true
            ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_NEED_APPROVAL -> bind.rbNeedVerify.isChecked = true
            ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_REJECT_ALL -> bind.rbNotAllowAll.isChecked = true
            else -> bind.rbAllowAll.isChecked = true
        }
        // joinType is synced and the listener is attached only after the initial check, so that
        // programmatic check never runs the listener.
        joinType = originJoinType
        bind.rgJoinType.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_allow_all -> {
                    joinType = ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_ALLOW_ALL
                }
                R.id.rb_need_verify -> {
                    joinType = ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_NEED_APPROVAL
                }
                R.id.rb_not_allow_all -> {
                    joinType = ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_REJECT_ALL
                }
            }
            checkDoneEnable()
        }
        bind.ivBack.clickNoRepeat { finish() }
        // Setting the result and finishing on success happen in the presenter's callback.
        bind.tvDone.clickNoRepeat { presenter.setSpaceJoinType(spaceId, joinType) }
    }

    companion object {
        /**
         * Callers match this request code when the screen returns RESULT_OK after a saved change.
         */
        const val REQ_CODE_MODIFY_JOIN_TYPE = 0x22c

        fun startActivity(context: Activity, spaceId: String, joinType: Int) {
            val intent = Intent(context, JoinTypeSettingActivity::class.java)
            intent.putExtra("spaceId", spaceId)
            intent.putExtra("joinType", joinType)
            context.startActivityForResult(intent, REQ_CODE_MODIFY_JOIN_TYPE)
        }
    }
}
