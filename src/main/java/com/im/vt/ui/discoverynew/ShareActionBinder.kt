/*
 * Stateless function object that wraps a share-action item view in its generated view-binding
 * class via bind.
 */
package com.im.vt.ui.discoverynew

import android.view.View
import com.im.vt.databinding.ItemVlogShareActionBinding

internal object ShareActionBinder : (View) -> ItemVlogShareActionBinding {
    override fun invoke(view: View): ItemVlogShareActionBinding {
        return ItemVlogShareActionBinding.bind(view)
    }
}
