package com.im.vt.model

import com.common.util.log.LogUtil
import com.im.vt.db.SpaceInfoRealm
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Mapper that detects local spaces which no longer exist on the server.
 *
 * Takes the list of local spaces and determines which of them are missing from
 * the server's space IDs. Those spaces are marked as not belonging to the
 * current user.
 *
 * Flow:
 * 1. Extract IDs from local spaces
 * 2. Compare with server response IDs
 * 3. Find spaces that exist locally but not on server
 * 4. Mark those spaces as "not belonging" in database
 * 5. Return the local space list
 *
 * @property spaceModel Model for updating space belonging status
 * @property spaceIdSet List of IDs for spaces that still exist on server
 */
class SpaceNotExistMapper(private val spaceModel: SpaceModel, private val spaceIdSet: List<String>) : (List<SpaceInfoRealm>) -> ObservableSource<out List<SpaceInfoRealm>> {

    /**
     * Finds local spaces that no longer exist on server and marks them as not belonging.
     *
     * @param it List of local spaces
     * @return Observable emitting the local space list
     */
    override fun invoke(it: List<SpaceInfoRealm>): ObservableSource<out List<SpaceInfoRealm>> {

        // Duplicate local IDs stay in the list, so the same ID can appear more than once in
        // notExistIds.
        val localIds = it.map { space -> space.id }
        // An empty server list marks every local space as missing. An empty local list finds
        // nothing and falls through to Observable.just.
        val notExistIds = localIds.filter { id ->
            !spaceIdSet.contains(id)
        }

        LogUtil.i("syncRemoteSpaces --> notExistIds:$notExistIds")

        return if (notExistIds.isNotEmpty()) {
            // The emitted value comes from SpaceLocalBelongMapper built from the local list passed
            // in.
            spaceModel.setLocalSpaceBelong(notExistIds, false)
                    .map(SpaceLocalBelongMapper(it)::invoke)
        } else {
            // No database write is needed here, so the input list is emitted unchanged.
            Observable.just(it)
        }
    }
}
