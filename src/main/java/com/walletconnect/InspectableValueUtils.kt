/*
 * Extension properties on InspectableValue that give fixed empty results: an empty element
 * sequence, a null name and a null value. Each delegate property only reads its matching base
 * property.
 */
package com.walletconnect

import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.ValueElement

val InspectableValue.baseSequence: Sequence<ValueElement>
    get() = emptySequence()

val InspectableValue.baseName: String?
    get() = null

val InspectableValue.baseValue: Any?
    get() = null

val InspectableValue.baseSequenceDelegate: Sequence<ValueElement>
    get() = baseSequence

val InspectableValue.baseNameDelegate: String?
    get() = baseName

val InspectableValue.baseValueDelegate: Any?
    get() = baseValue
