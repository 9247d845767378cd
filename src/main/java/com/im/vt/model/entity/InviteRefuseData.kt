/*
 * Holds one InviteMemberMsg in a mutable invitation_refused property, the same shape as
 * InviteExpiredData.
 */
package com.im.vt.model.entity

data class InviteRefuseData(
    var invitation_refused: InviteMemberMsg
)
