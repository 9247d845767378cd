/*
 * Callback with one argument that hands each list of PersonalExp search results to the school
 * adapter's setNewData.
 */
package com.im.vt.ui.mine

import com.im.vt.ui.mine.personalexp.SearchPersonalExpAdapter
import com.vt.common.proto.User

internal class SchoolSearchResultCallback(private val schoolAdapter: SearchPersonalExpAdapter) : (List<User.PersonalExp>) -> Unit {
    override fun invoke(t: List<User.PersonalExp>) {
        schoolAdapter.setNewData(t)
    }
}
