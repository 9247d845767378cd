package com.im.vt.ui.discoverynew

/**
 * The currency code is ignored; only the duration and its text reach subscribeUser.
 */
class VideoFragmentSubscribeClickListener(val fragment:VideoFragment):((Int, String, String)->Unit){
    override fun invoke(durationValue: Int, durationStr: String, currencyCode: String) {
        fragment.presenter.subscribeUser(durationValue,fragment.vlogInfo,durationStr)
    }

}
