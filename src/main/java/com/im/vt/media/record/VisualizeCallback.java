package com.im.vt.media.record;

/**
 * Fed by RecordHelper.notifyData; only the first 30 entries carry data.
 */
public interface VisualizeCallback {
    /**
     * 返回 fft 数组
     *
     * @param magnitudes 绘制需要的离散数据
     */
    void onFftDataCapture(final float[] magnitudes);
}
