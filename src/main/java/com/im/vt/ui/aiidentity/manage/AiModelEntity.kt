/*
 * Holds one row of a multi-type list; level doubles as the row type (model, style, or
 * video/picture), plus ids, a URL and selection state.
 */
package com.im.vt.ui.aiidentity.manage

import com.chad.library.adapter.base.entity.MultiItemEntity

class AiModelEntity(val level: Int, val name: String) : MultiItemEntity {
    var styleId: Int = 0 //风格id

    var time: Long = 0
    var modelId: Int = 0
    var isUsing = false //是否正在使用
    var url = ""
    var isChecked = false

    var pictureId = 0 // 图片id

    override fun getItemType(): Int = level

    companion object {
        // 模型
        const val level0 = 0

        // 风格
        const val level1 = 1

        //视频或者图片
        const val level2 = 2
    }
}
