/*
 * Bottom-sheet callback that keeps the reward sheet open: whenever a drag starts, the dialog's
 * behavior is set back to expanded. Slide offsets are ignored.
 */
package com.im.vt.ui.discoverynew

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class VlogUtilRewardSheetCallback(val dialog: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    // Keeps the sheet expanded instead of letting it be dragged down.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the dragging state is intercepted; states reached without a drag are left as they
        // are.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
