package com.im.vt.widget.vlogvideo.render

import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.render.IRenderView

/**
 * Render view of vlog videos: portrait videos fill the screen (cropped at the sides), other
 * videos are shown whole.
 */
class VlogRenderView(private val renderView: IRenderView) : IRenderView by renderView {

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        renderView.setVideoSize(videoWidth, videoHeight)
        if (videoWidth > 0 && videoHeight > 0) {
            renderView.setScaleType(
                if (videoHeight > videoWidth) VideoView.SCREEN_SCALE_CENTER_CROP else VideoView.SCREEN_SCALE_DEFAULT
            )
        }
    }
}
