package com.im.vt.ui.discoverynew

/**
 * Passes the chosen reward value with the fragment's vlogInfo at call time.
 */
class VideoFragmentRewardListener(val fragment:VideoFragment):((String)->Unit){
    override fun invoke(p1: String) {
        fragment.presenter.doReward(fragment.vlogInfo,p1)
    }

}
