/*
 * Saves the captured space record through the model, taking its room selection from the record
 * that arrives upstream.
 */
package com.im.vt.model

import com.im.vt.db.SpaceInfoRealm
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class SaveSpaceFunction(private val space: SpaceInfoRealm, private val model: SpaceModel) :
	Function<SpaceInfoRealm, ObservableSource<Boolean>> {
	override fun apply(it: SpaceInfoRealm): ObservableSource<Boolean> {
		// Copied before saving, so the upstream record's selection carries over onto the saved
		// one.
		space.selectRoomId = it.selectRoomId
		return model.saveSpace(space)
	}
}
