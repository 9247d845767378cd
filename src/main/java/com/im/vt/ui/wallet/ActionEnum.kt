package com.im.vt.ui.wallet

/**
 * What a bill was for, held in BillData.action.
 */
enum class ActionEnum {
    Purchase,
    Reward,
    Subscribe,
    Recharge,
    Withdrawal
}
