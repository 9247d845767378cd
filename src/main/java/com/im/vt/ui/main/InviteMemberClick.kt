/*
 * Opens the invite-member screen for the space passed in, tied to the conversation id of the chat
 * info captured at construction.
 */
package com.im.vt.ui.main

import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.SpaceData
import com.im.vt.ui.space.join.InviteMemberActivity

class InviteMemberClick(private val fragment: MainFragment, private val chatInfo: ChatInfo) :
    Function1<SpaceData, Unit> {
    override fun invoke(spaceData: SpaceData) {
        InviteMemberActivity.startActivity(fragment.requireContext(), spaceData, chatInfo.conversionId)
    }
}
