/*
 * Load-more footer for the refresh layout: a centred 20dp progress spinner that the layout's state
 * callbacks show while loading and hide otherwise. The constructors all end in the three-argument
 * one, which builds the spinner hidden; onStateChanged and setNoMoreData only toggle its
 * visibility.
 */
package com.common.component.easyrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Minimal load-more footer: a small spinner shown only while loading.
 */
public class MRefreshFooter extends SimpleComponent implements RefreshFooter {

    private final ProgressBar progressBar;

    public MRefreshFooter(Context context) {
        this(context, null);
    }

    public MRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translate style moves the footer together with the content as it is pulled, rather than
        // leaving it fixed behind the content.
        mSpinnerStyle = SpinnerStyle.Translate;
        progressBar = new ProgressBar(context);
        // 20dp is converted to pixels; at density 2.0, for example, the spinner is 40 px square,
        // and the int cast drops any fraction.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, lp);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The spinner shows in both LoadReleased and Loading, so it appears as soon as the pull is
        // released and stays until the layout leaves loading.
        progressBar.setVisibility(newState == RefreshState.Loading || newState == RefreshState.LoadReleased ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            progressBar.setVisibility(View.GONE);
        }
        // Returning true tells the layout that the footer handled the no-more-data state itself.
        return true;
    }
}
