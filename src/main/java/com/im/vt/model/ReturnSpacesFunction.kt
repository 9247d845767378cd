/*
 * Discards the upstream Boolean and re-emits the space list captured at construction.
 */
package com.im.vt.model

import com.im.vt.db.SpaceInfoRealm
import io.reactivex.functions.Function

internal class ReturnSpacesFunction(private val list: List<SpaceInfoRealm>) :
	Function<Boolean, List<SpaceInfoRealm>> {
	override fun apply(it: Boolean): List<SpaceInfoRealm> {
		return list
	}
}
