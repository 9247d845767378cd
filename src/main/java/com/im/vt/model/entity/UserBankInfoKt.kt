/*
 * Maps the protobuf bank-card message onto the parcelable UserBankInfo entity, copying it field by
 * field.
 */
package com.im.vt.model.entity

import com.vt.common.proto.User

fun User.UserBankInfo.proto2UserBankInfo(): UserBankInfo {
    val bankInfo = UserBankInfo()
    bankInfo.cardholder = cardHolder
    // The proto's field names differ here: cardId feeds cardNo, and reservedPhone feeds phone.
    bankInfo.cardNo = cardId
    bankInfo.bankId = bankId
    bankInfo.bankName = bankName
    bankInfo.phone = reservedPhone
    bankInfo.avatar = avatar
    bankInfo.id = id
    return bankInfo
}
