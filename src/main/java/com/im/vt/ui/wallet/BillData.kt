/*
 * Holds one bill record: order id, time, amount, direction, currency, names, payment channel and
 * action.
 */
package com.im.vt.ui.wallet

data class BillData(
    val orderId: String,
    val time: Long,
    val amount: String,
    val isIncome: Boolean,
    val currency: String,
    val name: String,
    val production: String,
    val payEnum: PayEnum,
    val action: ActionEnum
)
