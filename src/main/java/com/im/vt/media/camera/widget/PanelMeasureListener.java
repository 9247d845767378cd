/*
 * Sizes the panel container once, after its first measure. The layout reports its measured width
 * and height to this listener, which keeps the width and sets the height to what is left below a
 * 72:84 preview area, with a 170dp floor. The listener then unregisters itself, so later measures
 * keep that size.
 */
package com.im.vt.media.camera.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.common.util.Utils;

import java.lang.ref.WeakReference;

/**
 * 面板容器测量回调类，主要针对面板容器进行高度测量，控制各个元素的位置
 */

public class PanelMeasureListener implements CameraMeasureFrameLayout.OnMeasureListener{

    private final WeakReference<CameraMeasureFrameLayout> mWeakLayout;

    public PanelMeasureListener(@NonNull CameraMeasureFrameLayout layout) {
        mWeakLayout = new WeakReference<>(layout);
    }

    private void calculatePreviewLayout(@NonNull View ownerView, int previewWidth, int maxHeight) {

        ViewGroup.LayoutParams params = ownerView.getLayoutParams();
        params.width = previewWidth;
        // Example: width 720 and height 1600 give 720 × 84 / 72 = 840, and 1600 - 840 = 760 px,
        // which is used unless the 170dp floor is larger.
        int btnGroupHeight = Math.max(Utils.dip2px(170), (int) (maxHeight - ((float) previewWidth * (float) 84 / 72)));
        params.height =  btnGroupHeight;
        ownerView.setLayoutParams(params);
        ownerView.requestLayout();
    }

    @Override
    public void onMeasure(int width, int height) {

        if (mWeakLayout.get() != null) {
            calculatePreviewLayout(mWeakLayout.get(), width, height);
            //单次测量完成后取消测量回调
            mWeakLayout.get().setOnMeasureListener(null);
        }

    }
}
