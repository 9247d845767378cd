/*
 * A second click handler object that ignores the clicked view entirely.
 */
package com.im.vt.ui.main

import android.view.View

object NoOpViewClickAlt : Function1<View, Unit> {
    override fun invoke(view: View) {
    }
}
