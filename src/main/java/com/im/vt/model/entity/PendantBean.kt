/*
 * Mutable pendant model built from the protobuf User.Pendant; the companion converters copy fields
 * by position and fill checked from wearing, so a worn pendant starts checked.
 */
package com.im.vt.model.entity

import com.vt.common.proto.User

data class PendantBean(
    var pId: Long = 0L,

    var url: String = "",

    var name: String = "",

    var belongType: User.BelongType = User.BelongType.BELONG_TYPE_NOT_USED,
    /** 当前是否拥有 true:拥有 */
    var ownIt: Boolean = false,
    /** 当前是否佩戴 true:佩戴 */
    var wearing: Boolean = false,

    var checked: Boolean = false,
) {
    companion object {
        /**
         * User.Pendant -> PendantBean
         */
        fun User.Pendant.toPendantBean() = PendantBean(
            pId,
            url,
            name,
            beType,
            ownIt,
            wearing,
            wearing
        )

       /**
        * List<User.Pendant> -> List<PendantBean>
         */
        fun List<User.Pendant>.toPendantList() = mutableListOf<PendantBean>().apply {
            // Inside apply, this is the new list, so the labelled receiver is needed to walk the
            // source list; an empty source gives an empty list.
            this@toPendantList.forEach {
                add(it.toPendantBean())
            }
        }
    }
}
