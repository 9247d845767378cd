package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * Describes an object that can supply ModifierLocals.
 */
@Suppress("ModifierLocalInStableClass")
@Stable
interface ModifierLocalProvider<T> : Modifier.Element {
    /**
     * The key identifying the value provided by this ModifierLocalProvider.
     */
    val key: ProvidableModifierLocal<T>

    /**
     * The value provided for [key].
     */
    val value: T
}
