/*
 * Used as a flatMap step, it ignores its Boolean input and, inside a Realm observable, clears the
 * follow flag on followed AIs created by other users whose id is not in the given list, then
 * yields true.
 */
package com.im.vt.model

import com.im.vt.db.AiBodyRealm
import com.im.vt.db.VtUserCache
import com.im.vt.db.rxRealm.RealmObservable
import io.reactivex.ObservableSource
import io.realm.Realm

/**
 * Unfollows locally stored AIs (not created by the current user) whose ids are missing from [aiList].
 */
internal class AiChatModelCoverLocalFollow(private val aiList: List<AiBodyRealm>) :
    ((Boolean) -> ObservableSource<out Boolean>) {
    override fun invoke(it: Boolean): ObservableSource<out Boolean> {
        val aiIds = aiList.map { it.aiId }
        return RealmObservable.createObservable { clearUnfollowed(aiIds, it) }
    }

    private fun clearUnfollowed(aiIds: List<String>, realm: Realm): Boolean {
        val results =
            realm.where(AiBodyRealm::class.java).equalTo("follow", true)
                .notEqualTo("creatorId", VtUserCache.getInstance().identifier)
                .findAll()
        if (results != null) {
            for (result in results) {
                // Example: with ids [a, b] and local followed records a and c, only c gets follow
                // set to false.
                if (!aiIds.contains(result.aiId)) {
                    result.follow = false
                }
            }
        }
        return true
    }
}
