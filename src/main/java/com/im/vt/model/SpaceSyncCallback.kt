package com.im.vt.model

import com.im.vt.db.SpaceInfoRealm

/**
 * Forwards the result of a completed space synchronization to the caller.
 *
 * @property callback Lambda function accepting list of updated spaces
 */
class SpaceSyncCallback(private val callback: (List<SpaceInfoRealm>) -> Unit) : (List<SpaceInfoRealm>) -> Unit {
    /**
     * Delivers the updated space list from synchronization to the consumer.
     *
     * @param it List of updated space data after synchronization
     */
    override fun invoke(it: List<SpaceInfoRealm>) {
        // Passes the synchronized list through unchanged, with no filtering or copying here.
        callback(it)
    }
}
