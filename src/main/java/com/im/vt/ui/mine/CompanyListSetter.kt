/*
 * Callback that replaces the search adapter's whole dataset with each list of experience entries
 * it receives.
 */
package com.im.vt.ui.mine

import com.im.vt.ui.mine.personalexp.SearchPersonalExpAdapter
import com.vt.common.proto.User

internal class CompanyListSetter(private val adapter: SearchPersonalExpAdapter) : (List<User.PersonalExp>) -> Unit {
    override fun invoke(list: List<User.PersonalExp>) {
        adapter.setNewData(list)
    }
}
