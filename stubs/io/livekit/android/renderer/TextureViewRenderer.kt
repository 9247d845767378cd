// Stand-in for LiveKit Android 1.x (needs WebRTC natives, not runnable here): only the members this app calls.
// A plain TextureView that draws no video.
package io.livekit.android.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

open class TextureViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs) {

    var initialized: Boolean = false
        internal set

    fun release() {
        initialized = false
    }
}
