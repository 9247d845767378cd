/*
 * flatMap step that ignores the incoming Boolean and continues with the observable returned by
 * saving the single AI body through the model.
 */
package com.im.vt.model

import com.im.vt.db.AiBodyRealm
import io.reactivex.ObservableSource
import kotlin.collections.listOf

internal class SaveAiBodyFunction(private val model: AiChatModel, private val aiBody: AiBodyRealm) :
    ((Boolean) -> ObservableSource<out Boolean>) {
    override fun invoke(it: Boolean): ObservableSource<out Boolean> {
        return model.saveOrUpdate(listOf(aiBody))
    }
}
