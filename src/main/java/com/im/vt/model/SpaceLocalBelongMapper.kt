package com.im.vt.model

import com.im.vt.db.SpaceInfoRealm

/**
 * Maps the result of marking spaces as not belonging back to the local space list, so the sync
 * chain goes on with that list.
 *
 * @property spaces Local spaces to emit after the update
 */
class SpaceLocalBelongMapper(private val spaces: List<SpaceInfoRealm>) : (Boolean) -> List<SpaceInfoRealm> {

    override fun invoke(updated: Boolean): List<SpaceInfoRealm> = spaces
}
