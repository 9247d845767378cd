/*
 * Handles a create-space request given the current space list: it reports the click and opens the
 * creation screen unless the space limit has been reached.
 */
package com.im.vt.ui.main

import com.common.util.Utils
import com.im.vt.R
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.statistics.UmEventReport
import com.im.vt.ui.space.create.CreateSpaceActivity

class InitViewCreateSpaceListener(private val fragment: MainFragment) : Function1<List<SpaceInfoRealm>, Unit> {
    override fun invoke(spaces: List<SpaceInfoRealm>) {
        // Ten existing spaces already block a new one, while nine still pass.
        if (spaces.size >= 10) {
            Utils.toastLong(R.string.create_space_limit)
            return
        }
        fragment.activity?.apply {
            UmEventReport.run { reportClickCreateSpace() }
        }
        CreateSpaceActivity.startActivity(fragment.requireActivity())
    }
}
