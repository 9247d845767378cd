package com.im.vt.ui.discoverynew

/**
 * Sends the flag and price string for the current vlog's id.
 */
class VideoFragmentPriceListener(val fragment:VideoFragment):((Boolean, String)->Unit){
    override fun invoke(p1: Boolean, p2: String) {
        fragment.presenter.modifyBlogPayInfo(fragment.vlogInfo.id,p1,p2)
    }

}
