/*
 * Pairs a red-packet amount string with its token type string.
 */
package com.im.vt.model.entity

data class RedPacketAmount(val amount: String, val tokenType: String)
