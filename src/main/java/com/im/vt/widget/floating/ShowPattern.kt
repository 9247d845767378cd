package com.im.vt.widget.floating

/** Where a floating window sits and how it is dragged. */
enum class ShowPattern {
    /** Anywhere on screen; dragged freely and snapped to the nearer side edge on release. */
    DEFAULT,

    /** A banner at the top; dragged mostly up and down, flung up to dismiss. */
    ONLY_TOP
}
