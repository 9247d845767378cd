/*
 * Time callback that accepts a time value and ignores it.
 */
package com.im.vt.ui.discoverynew

internal object VlogUtilSelectTimeNoop : (Long) -> Unit {

    override fun invoke(time: Long) {

    }
}
