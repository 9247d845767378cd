/*
 * Passes a reward amount to doReward with the fragment's current vlogInfo.
 */
package com.im.vt.ui.discoverynew

class VideoFragmentRewardListener(val fragment:VideoFragment):((String)->Unit){
    override fun invoke(amount: String) {
        fragment.presenter.doReward(fragment.vlogInfo,amount)
    }

}
