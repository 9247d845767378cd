package com.im.vt.widget.programpull

/** The program panel of a [ProgramPullViewGroup] finished opening (true) or closing (false). */
interface OpenCloseListener {
    fun onProgramOpen(open: Boolean)
}
