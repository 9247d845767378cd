/*
 * Holds one bank card record with blank or zero defaults, and is parcelable so Android can pass it
 * in a Bundle or Intent.
 */
package com.im.vt.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserBankInfo(
    var cardholder: String = "",
    var cardNo: String = "",
    var bankId: Long = 0,
    var bankName: String = "",
    var phone: String = "",
    var avatar: String = "",
    var id: Long = 0
) : Parcelable
