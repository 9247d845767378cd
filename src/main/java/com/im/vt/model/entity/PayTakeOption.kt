/*
 * Payment option holding an amount string, currency model, data unit and in-app purchase id; only
 * enable can change.
 */
package com.im.vt.model.entity

data class PayTakeOption(
    var enable: Boolean,
    val amount: String,
    val currencyModel: CurrencyModel,
    val unitEnum: DataUnitEnum,
    val inAppPurchasesId: String
)
