/*
 * Click handler that closes the statement prompt by finishing the given activity.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.view.View

class StatementExitAction(
    private val activity: Activity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
