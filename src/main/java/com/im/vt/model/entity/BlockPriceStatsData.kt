/*
 * Wraps a nullable BlockPriceData in a data field that has no default.
 */
package com.im.vt.model.entity

data class BlockPriceStatsData(
    var data: BlockPriceData?,
)
