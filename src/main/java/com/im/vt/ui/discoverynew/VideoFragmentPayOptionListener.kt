/*
 * Option 1 opens the pay dialog with the currency symbol and buyAmount, handled by
 * VideoFragmentBuyClickListener. Any other value opens the subscribe dialog with the post's
 * options. Each branch posts a click event with the contact identifier and the post id.
 */
package com.im.vt.ui.discoverynew

import com.im.vt.statistics.postPayClickUM
import com.im.vt.utils.AppUtil

class VideoFragmentPayOptionListener(val fragment:VideoFragment):((Int)->Unit){
    override fun invoke(option: Int) {
        if (option == 1){
            // requireContext throws if the fragment is not attached.
            VlogUtil.showPayDialog(fragment.requireContext(), AppUtil.getCurrencySymbol(fragment.vlogInfo.currency),
                    fragment.vlogInfo.buyAmount, VideoFragmentBuyClickListener(fragment))
            fragment.requireContext().postPayClickUM("点击购买",fragment.vlogInfo.contactInfo.identifier,fragment.vlogInfo.id.toString())
        }else{
            VlogUtil.showSubscribeDialog(fragment.requireContext(), VlogUtil.getSubscribeOptionList(fragment.vlogInfo), VideoFragmentSubscribeClickListener(fragment))
            fragment.requireContext().postPayClickUM("点击订阅",fragment.vlogInfo.contactInfo.identifier,fragment.vlogInfo.id.toString())
        }

    }
}
