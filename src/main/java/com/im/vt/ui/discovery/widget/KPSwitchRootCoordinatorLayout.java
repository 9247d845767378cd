package com.im.vt.ui.discovery.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.dreamtobe.kpswitch.handler.KPSwitchRootLayoutHandler;

/**
 * The base KPSwitchRootCoordinatorLayout implement for apply handle logic what
 * root the all layout and need resolve conflict, so you Measure layout what can
 * use handler to handle something what need use Measure logic.
 */

public class KPSwitchRootCoordinatorLayout extends CoordinatorLayout {

    private KPSwitchRootLayoutHandler conflictHandler;

    @TargetApi(11)
    public KPSwitchRootCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KPSwitchRootCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KPSwitchRootCoordinatorLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor must create the handler, because onMeasure uses it with no null check.
     */
    private void init() {
        conflictHandler = new KPSwitchRootLayoutHandler(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The handler must see the size offered by the parent before the children are measured, so
        // any panel change it makes takes effect in this same measure pass.
        conflictHandler.handleBeforeMeasure(
                View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
