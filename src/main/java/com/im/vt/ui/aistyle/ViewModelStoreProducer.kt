/*
 * Exposes the activity's own ViewModelStore as a no-argument function, reading the store afresh on
 * every call.
 */
package com.im.vt.ui.aistyle

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
