/*
 * Load states for the image chooser; only Waiting carries data, a queue count, and a value of zero
 * or below shows no count.
 */
package com.im.vt.ui.createAi

sealed class AiImageLoadState {

    /**
     * 待命
     */
    object Idle : AiImageLoadState()

    /**
     * 加载中
     */
    object Loading : AiImageLoadState()

    /**
     * 加载失败
     */
    object Failed : AiImageLoadState()

    /**
     * 加载成功
     */
    object Finished : AiImageLoadState()

    /**
     * 排队中
     */
    class Waiting(val waitCount : Int) : AiImageLoadState()

}
