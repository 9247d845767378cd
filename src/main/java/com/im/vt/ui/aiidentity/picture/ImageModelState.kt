/*
 * Serializable record of one image generation's model, style, timing and pictures.
 */
package com.im.vt.ui.aiidentity.picture

import java.io.Serializable

/**
 * 当前生成的状态
 */
class ImageModelState : Serializable {
    var durationNum = 0

    var modelId = 0

    var styleId = 0

    //多长时间生成
    var durationAt = 0L

    //开始生成的时间
    var startAt = 0L

    var pictures: List<PictureStyle> = emptyList()

    companion object {
        // Model 3, style 7 and startAt 1000 yield 3-7-1000.
        fun toUniqueId(state: ImageModelState): String {
            return "${state.modelId}-${state.styleId}-${state.startAt}"
        }
    }
}
