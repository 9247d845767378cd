package com.im.vt.ui.profile

import android.view.View
import com.im.vt.R
import com.im.vt.databinding.DialogConferMedalBinding
import com.vt.common.proto.User

/**
 * 更新可赠送徽章列表
 */
internal class ConferMedalListUpdate(
    private val bind: DialogConferMedalBinding,
    private val fragment: ProfileFragment,
    private val conferAdapter: ConferMedalAdapter
) : Function2<Int, List<User.ConferBadgeInfo>, Unit> {
    /**
     * A remainCount of zero or less disables llConfer. An empty badges list hides the list
     * and shows noData. For example, remainCount = 0 with an empty list gives a disabled button and the
     * empty view.
     */
    override fun invoke(remainCount: Int, badges: List<User.ConferBadgeInfo>) {
        bind.loadingLav.cancelAnimation()
        bind.loadingLav.visibility = View.GONE
        bind.llConfer.isEnabled = remainCount > 0
        bind.tvRemainderCount.text = fragment.getString(R.string.str_confer_remain, remainCount.toString())
        bind.recyclerView.visibility = if (badges.isNotEmpty()) View.VISIBLE else View.GONE
        bind.noData.visibility = if (badges.isEmpty()) View.VISIBLE else View.GONE
        conferAdapter.setNewData(badges)
    }
}
