/*
 * Sends a buy action to buyBlog with the fragment's vlogInfo as read when invoked.
 */
package com.im.vt.ui.discoverynew

class VideoFragmentBuyListener(val fragment:VideoFragment):(()->Unit){
    override fun invoke() {
        fragment.presenter.buyBlog(fragment.vlogInfo)
    }

}
