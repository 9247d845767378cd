/*
 * Resizes the preview container once, after its first measure. The layout reports its measured
 * size, and this listener keeps the width and sets the height to width × 84 / 72. It then
 * unregisters itself, so the layout request it makes does not resize the container again.
 */
package com.im.vt.media.camera.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 预览容器测量回调类，按宽度重新设置预览高度
 */

public class PreviewMeasureListener implements CameraMeasureFrameLayout.OnMeasureListener{

    private final WeakReference<CameraMeasureFrameLayout> mWeakLayout;

    public PreviewMeasureListener(@NonNull CameraMeasureFrameLayout layout) {
        mWeakLayout = new WeakReference<>(layout);
    }

    private void calculatePreviewLayout(@NonNull View ownerView, int previewWidth, int maxHeight) {

        ViewGroup.LayoutParams params = ownerView.getLayoutParams();
        params.width = previewWidth;
        // The math is done in float before the cast, so a 720 px width gives 720 × 84 / 72 = 840
        // px.
        int keyPadHeight = (int) ((float) previewWidth * (float) 84 / 72);
        params.height =  keyPadHeight;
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
