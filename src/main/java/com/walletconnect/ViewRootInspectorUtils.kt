/*
 * Extension properties on ViewRootForInspector that return null for the contained compose root and
 * for the parent view. Each delegate only reads its base property, so all four yield null.
 */
package com.walletconnect

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForInspector

val ViewRootForInspector.containedComposeRoot: AbstractComposeView?
    get() = null

val ViewRootForInspector.parentViewHandle: View?
    get() = null

val ViewRootForInspector.containedComposeRootDelegate: AbstractComposeView?
    get() = containedComposeRoot

val ViewRootForInspector.parentViewHandleDelegate: View?
    get() = parentViewHandle
