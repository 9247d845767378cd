/*
 * Holds a USD market price as a string, empty by default.
 */
package com.im.vt.model.entity

data class BlockPriceData(
    var market_price_usd: String = "",
)
