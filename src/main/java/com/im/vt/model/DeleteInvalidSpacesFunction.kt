/*
 * Maps each space id in an Rx chain to the model's local-delete Observable, which suits
 * flatMap-style operators.
 */
package com.im.vt.model

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class DeleteInvalidSpacesFunction(private val model: SpaceModel) :
	Function<String, ObservableSource<Boolean>> {
	override fun apply(it: String): ObservableSource<Boolean> {
		return model.deleteLocalSpace(it)
	}
}
