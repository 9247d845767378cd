package com.im.vt.model

import com.im.vt.db.SpaceInfoRealm
import io.reactivex.ObservableEmitter

/**
 * Handler for the updated space list after top status changes.
 *
 * Emits success and completes the emitter once the local spaces have been stored.
 *
 * @property emitter Observable emitter for success status
 */
class SpaceTopListAction(private val emitter: ObservableEmitter<Boolean>) : (List<SpaceInfoRealm>?) -> Unit {

    /**
     * Processes successful database update.
     *
     * @param it Updated space list (not used)
     */
    override fun invoke(it: List<SpaceInfoRealm>?) {

        // Emits true whatever list was stored, including null.
        emitter.onNext(true)
        // Completing after the single value ends the stream. Later emissions on this emitter are
        // dropped.
        emitter.onComplete()

    }
}
