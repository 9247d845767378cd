package com.im.vt.widget.programpull

/** Opacity (0..1) of the header mask while the content of a [ProgramPullViewGroup] is pulled. */
interface PullAlphaListener {
    fun onScrollAlpha(alpha: Float)
}
