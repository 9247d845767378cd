/*
 * Shows how users may join a space and opens the screen that changes it. initView reads spaceId,
 * which is empty when absent, and asks JoinTypePresenter for the space detail; the presenter then
 * calls setJoinType, which stores the type and sets the row's subtitle. Tapping the row passes the
 * current type's number to JoinTypeSettingActivity, and a result with request code 556 runs the
 * same query again.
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
import com.im.vt.databinding.ActivityJoinTypeBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.ConversationCommonData

/**
 * 描述： 加入方式设置
 */
@RequiresPresenter(JoinTypePresenter::class)
class JoinTypeActivity : NavigationBarActivity<JoinTypePresenter>() {

    private lateinit var bind: ActivityJoinTypeBinding
    private lateinit var spaceId: String
    /**
     * Stays ALLOW_ALL until setJoinType runs, so a tap before the query returns opens the setting
     * screen with ALLOW_ALL.
     */
    private var joinType: ConversationCommonData.SpaceJoinType = ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_ALLOW_ALL

    companion object {
        fun startActivity(context: Activity, spaceId: String) {
            val intent = Intent(context, JoinTypeActivity::class.java).apply {
                putExtra("spaceId", spaceId)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityJoinTypeBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun initView() {
        spaceId = intent.getStringExtra("spaceId") ?: ""
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.str_join_type)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.colorBgDarkPage)

        ImmersionBar.with(this).barColor(R.color.colorBgDarkPage).init()

        presenter.querySpaceDetail(spaceId)
        bind.sivSpaceJoinType.clickNoRepeat {
            var selectType: ConversationCommonData.SpaceJoinType = joinType
            // NOT_USE is replaced here, so the setting screen gets ALLOW_ALL's number instead.
            if (selectType == ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_NOT_USE) {
                selectType = ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_ALLOW_ALL
            }
            JoinTypeSettingActivity.startActivity(this@JoinTypeActivity, spaceId, selectType.number)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 556 triggers a reload; resultCode is not checked, so the detail is
        // queried again whatever result the other screen set.
        if (requestCode == 556) {
            presenter.querySpaceDetail(spaceId)
        }
    }

    fun setJoinType(joinType: ConversationCommonData.SpaceJoinType) {
        this.joinType = joinType
        // NOT_USE and any type not listed fall to else and show the same all-can-join text as
        // ALLOW_ALL, matching the substitution made on tap.
        when (joinType) {
            ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_ALLOW_ALL -> {
                bind.sivSpaceJoinType.setSubTitle(R.string.str_all_can_join)
            }
            ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_NEED_APPROVAL -> {
                bind.sivSpaceJoinType.setSubTitle(R.string.str_join_need_verify)
            }
            ConversationCommonData.SpaceJoinType.SPACE_JOIN_TYPE_REJECT_ALL -> {
                bind.sivSpaceJoinType.setSubTitle(R.string.str_all_cannot_join)
            }
            else -> {
                bind.sivSpaceJoinType.setSubTitle(R.string.str_all_can_join)
            }
        }
    }
}
