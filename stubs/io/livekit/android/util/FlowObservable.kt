// Stand-in for LiveKit Android 1.x (needs WebRTC natives, not runnable here): only the members this app calls.
// Properties declared "by flowDelegate(...)" can be watched as flows through `this::property.flow`.
package io.livekit.android.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible

class FlowDelegate<T> internal constructor(initial: T) : ReadWriteProperty<Any?, T> {
    internal val state = MutableStateFlow(initial)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        state.value = value
    }
}

fun <T> flowDelegate(initial: T): FlowDelegate<T> = FlowDelegate(initial)

/** The property's changes as a flow (current value first); a plain property gives its one value. */
val <T> KProperty0<T>.flow: Flow<T>
    get() {
        isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val delegate = getDelegate() as? FlowDelegate<T>
        return delegate?.state ?: flowOf(get())
    }
