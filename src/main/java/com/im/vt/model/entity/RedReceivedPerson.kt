/*
 * Holds one receiver's record; equals and hashCode compare only userId, since every other field
 * sits in the body.
 */
package com.im.vt.model.entity

data class RedReceivedPerson(var userId:String) {
    var time: Long = 0L
    var avatar:String = ""
    var userName = ""
    var amount = ""
    var usd = ""
    var tokenType = ""
    var isOver: Boolean = false
}
