/*
 * Records each picked position and string into the refs, overwriting the previous pick, so a later
 * confirm reads the latest one.
 */
package com.im.vt.ui.discoverynew

import kotlin.jvm.internal.Ref

internal class VlogUtilItemPickerUpdate(
    private val index: Ref.IntRef,
    private val value: Ref.ObjectRef<String>
) : (Int, String) -> Unit {

    override fun invoke(position: Int, str: String) {
        index.element = position
        value.element = str
    }

}
