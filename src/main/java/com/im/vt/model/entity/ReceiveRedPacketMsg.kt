/*
 * Mutable holder for a received red-packet message's ids, amount and state flags.
 */
package com.im.vt.model.entity

data class ReceiveRedPacketMsg (
    var luckMoneyId: String,
    var conversationId: String,
    var amount: String,
    var identifier: String,
    var type:Boolean,
    var finish:Boolean,
    var messageId:String

)
