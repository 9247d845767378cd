/*
 * Opens a single chat with the fragment's identifier from the fragment's activity; requireActivity
 * throws if the fragment is detached.
 */
package com.im.vt.ui.profile

import com.im.vt.ui.organization.OrganizationContactToMessageUtils

internal class UserInfoChatAction(private val fragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        OrganizationContactToMessageUtils.toSingleChat(
            fragment.requireActivity(),
            fragment.identifier,
            false
        )
    }
}
