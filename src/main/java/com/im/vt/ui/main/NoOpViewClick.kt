/*
 * A view click handler that does nothing, shared as a single object.
 */
package com.im.vt.ui.main

import android.view.View

object NoOpViewClick : Function1<View, Unit> {
    override fun invoke(view: View) {
    }
}
