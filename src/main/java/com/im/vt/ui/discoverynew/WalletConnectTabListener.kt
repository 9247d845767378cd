package com.im.vt.ui.discoverynew

import android.view.View

import com.common.component.tablayout.listener.OnTabSelectListener
import com.im.vt.databinding.DialogWallectConnectBinding

class WalletConnectTabListener(
        private val binding: DialogWallectConnectBinding
) : OnTabSelectListener {

    // The first tab shows the deep link button, the other tab shows the URI and tip
    override fun onTabSelect(position: Int) {
        binding.btnDeepLink.visibility = if (position == 0) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the URI image and tip taking space on tab 0.
        binding.ivUri.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        binding.tvTip.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Reselecting or clicking a tab leaves visibility unchanged; only selection switches the
     * views.
     */
    override fun onTabReselect(position: Int) {

    }

    override fun onTabClick(position: Int) {

    }

}
