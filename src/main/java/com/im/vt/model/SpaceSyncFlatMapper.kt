package com.im.vt.model

import com.im.vt.db.SpaceInfoRealm
import io.reactivex.ObservableSource

/**
 * Mapper for synchronizing local spaces with server data.
 *
 * Produces the updated local space list by:
 * 1. Retrieving current local spaces
 * 2. Comparing them with the server space IDs
 * 3. Handling spaces that no longer exist on server
 *
 * Used in space synchronization flow to detect and handle deleted spaces.
 *
 * @property spaceModel Model for accessing local space data
 * @property spaceIdSet List of space IDs from server response
 */
class SpaceSyncFlatMapper(private val spaceModel: SpaceModel, private val spaceIdSet: List<String>) : (List<SpaceInfoRealm>) -> ObservableSource<out List<SpaceInfoRealm>> {

    /**
     * Reloads local spaces and handles those removed on the server.
     *
     * @param it Result of the preceding step (not used)
     * @return Observable emitting updated local space list
     */
    override fun invoke(it: List<SpaceInfoRealm>): ObservableSource<out List<SpaceInfoRealm>> {

        // The incoming list is ignored. Spaces are reloaded from spaceModel so the comparison uses
        // the list as currently stored, not the previous step's output.
        return spaceModel.getSpaceList()
            .flatMap(SpaceNotExistMapper(spaceModel, spaceIdSet)::invoke)

    }
}
