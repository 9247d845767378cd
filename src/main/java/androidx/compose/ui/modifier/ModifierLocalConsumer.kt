package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * Describes an object that can read ModifierLocals.
 */
@Suppress("ModifierLocalInStableClass")
@Stable
interface ModifierLocalConsumer : Modifier.Element {
    /**
     * Called with a [ModifierLocalReadScope] through which the ModifierLocals can be read.
     */
    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
