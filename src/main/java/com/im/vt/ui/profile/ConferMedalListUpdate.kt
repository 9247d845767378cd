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
     * p1 is the remaining count, and zero or less disables llConfer. An empty p2 hides the list
     * and shows noData. For example, p1 = 0 with an empty list gives a disabled button and the
     * empty view.
     */
    override fun invoke(p1: Int, p2: List<User.ConferBadgeInfo>) {
        bind.loadingLav.cancelAnimation()
        bind.loadingLav.visibility = View.GONE
        bind.llConfer.isEnabled = p1 > 0
        bind.tvRemainderCount.text = fragment.getString(R.string.str_confer_remain, p1.toString())
        bind.recyclerView.visibility = if (p2.isNotEmpty()) View.VISIBLE else View.GONE
        bind.noData.visibility = if (p2.isEmpty()) View.VISIBLE else View.GONE
        conferAdapter.setNewData(p2)
    }
}
