// Stand-in for Mojito (net.mikaelzero.mojito, not served here): only the members this app calls.
package net.mikaelzero.mojito.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.mikaelzero.mojito.MojitoBuilder

/** Opens the viewer on this view's single image url (or file path); blank urls open nothing. */
fun View.mojito(url: String?, builder: (MojitoBuilder.() -> Unit)? = null) {
    if (url.isNullOrBlank()) return
    MojitoBuilder().urls(url).apply { builder?.invoke(this) }.show(context)
}

/**
 * Opens the viewer over a list; the builder sets urls and position. imageViewId names the image
 * view inside each item (kept for the caller; the viewer needs no source views).
 */
fun RecyclerView.mojito(imageViewId: Int, builder: MojitoBuilder.() -> Unit) {
    MojitoBuilder().apply(builder).show(context)
}
