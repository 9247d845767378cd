package com.im.vt.ui.discoverynew

/**
 * The third argument is ignored; only the first and second reach subscribeUser.
 */
class VideoFragmentSubscribeListener(val fragment:VideoFragment):((Int, String, String)->Unit){
    override fun invoke(p1: Int, p2: String, p3: String) {
        fragment.presenter.subscribeUser(p1,fragment.vlogInfo,p2)
    }
}
