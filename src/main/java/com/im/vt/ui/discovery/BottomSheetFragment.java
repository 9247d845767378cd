/*
 * Hosts the bottom-sheet layout and attaches a CommentInputPanel to its peek view. When that view
 * exists, it is sized to three quarters of the screen height, given a red background and a
 * hideable BottomSheetBehavior that starts expanded. loadData does nothing.
 */
package com.im.vt.ui.discovery;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.framework.mvp.core.BaseFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.im.vt.R;
import com.im.vt.ui.discovery.widget.CommentInputPanel;

public class BottomSheetFragment extends BaseFragment {

    public CommentInputPanel commentPanel;

    @Override
    public void loadData() {
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_bottom_sheet;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        LinearLayout peekView = view.findViewById(R.id.ll_peek);
        commentPanel = new CommentInputPanel(getActivity(), peekView);

        if (peekView != null) {
            peekView.setBackgroundColor(Color.RED);
            ViewGroup.LayoutParams itemView1Params = peekView.getLayoutParams();
            ((CoordinatorLayout.LayoutParams) itemView1Params).height = getPeekHeight();
            peekView.setLayoutParams(itemView1Params);
            BottomSheetBehavior bottomSheetBehaviorItemView1 = BottomSheetBehavior.from(peekView);
            bottomSheetBehaviorItemView1.setPeekHeight(getPeekHeight());
            bottomSheetBehaviorItemView1.setHideable(true);
            bottomSheetBehaviorItemView1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer arithmetic gives three quarters of the screen: a 2000-pixel-high screen yields
        // 2000 - 500 = 1500.
        return peekHeight - (peekHeight / 4);

    }
}
