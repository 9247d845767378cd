/*
 * Supplies the video player with render views, each built as a TextureRenderView wrapped inside a
 * VlogRenderView.
 */
package com.im.vt.widget.vlogvideo.render

import android.content.Context
import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.RenderViewFactory
import xyz.doikki.videoplayer.render.TextureRenderView

class VlogRenderViewFactory : RenderViewFactory() {
    override fun createRenderView(context: Context): IRenderView {
        return VlogRenderView(TextureRenderView(context))
    }
}
