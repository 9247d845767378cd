package com.im.vt.model

import com.im.vt.db.SpaceInfoRealm
import io.reactivex.functions.Function

internal class SpaceCallbackFunction(
	private val callback: (SpaceInfoRealm) -> Unit,
	private val space: SpaceInfoRealm,
) : Function<Boolean?, Unit> {
	@Throws(Exception::class)
	override fun apply(it: Boolean) {
		// The upstream value, even false, is ignored; the space is always passed on.
		callback.invoke(space)
	}

}
