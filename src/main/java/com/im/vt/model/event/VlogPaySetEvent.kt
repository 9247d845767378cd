/*
 * Holds a blog ID, a purchase-required flag and a string amount.
 */
package com.im.vt.model.event

data class VlogPaySetEvent(
    var blogId : Long,
    var needBuy : Boolean,
    var amount : String
)
