/*
 * Forwards the pay toggle and amount to modifyBlogPayInfo for the fragment's current post id.
 */
package com.im.vt.ui.discoverynew

class VideoFragmentPriceListener(val fragment:VideoFragment):((Boolean, String)->Unit){
    override fun invoke(payOpen: Boolean, amount: String) {
        fragment.presenter.modifyBlogPayInfo(fragment.vlogInfo.id,payOpen,amount)
    }

}
