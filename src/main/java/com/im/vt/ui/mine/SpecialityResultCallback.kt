/*
 * Callback with one argument that hands each list of PersonalExp search results to the speciality
 * adapter's setNewData.
 */
package com.im.vt.ui.mine

import com.im.vt.ui.mine.personalexp.SearchPersonalExpAdapter
import com.vt.common.proto.User

internal class SpecialityResultCallback(private val specialityAdapter: SearchPersonalExpAdapter) : (List<User.PersonalExp>) -> Unit {
    override fun invoke(list: List<User.PersonalExp>) {
        specialityAdapter.setNewData(list)
    }
}
