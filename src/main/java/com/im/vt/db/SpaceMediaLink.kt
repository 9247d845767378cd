/*
 * Converts serializable link records into protobuf SocialMediaLink messages, either one at a time
 * or as a whole list.
 */
package com.im.vt.db

import com.vt.common.proto.ConversationCommonData

import java.io.Serializable

/**
 * Defaults are type 8 and an empty url; isOk is never copied into the protobuf message.
 */
data class SpaceMediaLink(
    var type_: Int = 8,
    var url_: String = "",
    var isOk: Boolean = true
): Serializable {
    fun toSocialMediaLink(): ConversationCommonData.SocialMediaLink {
        // setTypeValue stores the int as the enum's raw number instead of mapping it to a named
        // constant.
        return ConversationCommonData.SocialMediaLink.newBuilder()
            .setTypeValue(type_)
            .setUrl(url_)
            .build()
    }

    companion object {
        /**
         * Keeps the input order; an empty input gives an empty list.
         */
        fun toSocialMediaLinkList(originalList: List<SpaceMediaLink>): List<ConversationCommonData.SocialMediaLink> {
            val list = mutableListOf<ConversationCommonData.SocialMediaLink>()
            originalList.forEach { link ->
                val link1 = link.toSocialMediaLink()
                list.add(link1)
            }
            return list
        }
    }
}
