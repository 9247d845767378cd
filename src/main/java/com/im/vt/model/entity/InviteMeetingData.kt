/*
 * Only room_id is a constructor property, so data-class equals, hashCode, toString and copy ignore
 * the body fields.
 */
package com.im.vt.model.entity

data class InviteMeetingData(
    val room_id: String
) {
    var conversation_id: String? = null
    var inviter: MembersBean? = null
    var invitees: List<MembersBean>? = null
    var members: List<MembersBean>? = null
    var url: String? = null
    var created_at: Long = 0
}
