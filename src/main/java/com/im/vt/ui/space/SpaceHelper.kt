/*
 * Computes a user's role bitmask in a room and its space from the manager lists and owner ids.
 */
package com.im.vt.ui.space

import com.im.vt.db.SpaceInfoRealm
import com.im.vt.model.entity.ChatInfo

object SpaceHelper {
    const val maxSpaceLimit = 10
    /**
     * Each role is a distinct power of two, so a sum of roles is a bitmask that can be tested bit
     * by bit.
     */
    const val room_manager: Int = 1
    const val room_owner: Int = 2
    const val space_manager: Int = 4
    const val space_owner: Int = 8

    /**
     * A null managers string gives false. Otherwise the managers JSON array must hold the
     * identifier as a whole element.
     */
    fun isManager(managers: String?, identifier: String): Boolean =
        managers?.contains("\"$identifier\"") ?: false

    fun permissionValue(
        space: SpaceInfoRealm?,
        chatInfo: ChatInfo?,
        identifier: String
    ): Int {
        var permissionValue = 0
        // Roles add up independently, so a room owner who also manages the space gets 2 + 4 = 6. A
        // null chatInfo or space adds nothing, because its fields read as null and never equal
        // identifier.
        if (isManager(chatInfo?.managers, identifier))
            permissionValue += room_manager

        if (chatInfo?.ownerIdentifier == identifier)
            permissionValue += room_owner

        if (isManager(space?.managers, identifier))
            permissionValue += space_manager

        if (space?.ownerId == identifier)
            permissionValue += space_owner

        return permissionValue
    }
}
