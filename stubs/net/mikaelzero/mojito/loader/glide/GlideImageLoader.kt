// Stand-in for Mojito (net.mikaelzero.mojito, not served here): only the members this app calls.
package net.mikaelzero.mojito.loader.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import net.mikaelzero.mojito.loader.ImageLoader

/** Loads the viewer's images with Glide, tied to each page view's lifecycle. */
class GlideImageLoader private constructor() : ImageLoader {

    override fun loadImage(view: ImageView, url: String) {
        Glide.with(view).load(url).into(view)
    }

    companion object {
        /** The context is not needed: Glide takes it from each view. */
        @Suppress("UNUSED_PARAMETER")
        fun with(context: Context): GlideImageLoader = GlideImageLoader()
    }
}
