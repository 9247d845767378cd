/*
 * Maps a protobuf space classification to a serializable record of id and two type names, and can
 * render that record as JSON through GsonUtil.
 */
package com.im.vt.ui.space.classify

import com.common.util.GsonUtil
import com.vt.common.proto.ConversationCommonData
import java.io.Serializable

/**
 * Desc        : 空间分类
 */
data class SpaceClassify(val id: Long, val mainTypeName: String, val subTypeName: String) : Serializable {

    companion object {

        fun convert(data: ConversationCommonData.SpaceClassification): SpaceClassify? {
            // An id of zero or below means there is no classification, so both convert and toJson
            // return null for it.
            if (data.id <= 0) return null
            return SpaceClassify(data.id, data.gradeOne, data.gradeTwo)
        }

        fun toJson(data: ConversationCommonData.SpaceClassification): String? {
            val classify = convert(data) ?: return null
            return GsonUtil.toJson(classify)
        }

    }
}
