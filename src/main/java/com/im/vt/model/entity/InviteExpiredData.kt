/*
 * Holds one InviteMemberMsg in a mutable invitation_expired property.
 */
package com.im.vt.model.entity

data class InviteExpiredData(
    var invitation_expired: InviteMemberMsg
)
