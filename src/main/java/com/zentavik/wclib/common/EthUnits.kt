package com.zentavik.wclib.common

import java.math.BigDecimal
import java.math.RoundingMode
import org.web3j.utils.Convert

/**
 * Dollar value of an ETH amount at the given price, kept to two decimals (half up).
 */
fun BigDecimal.eth2Dollar(price: BigDecimal): BigDecimal =
    multiply(price).setScale(2, RoundingMode.HALF_UP)

@JvmName("eth2DollarOf")
fun eth2Dollar(eth: BigDecimal, price: BigDecimal): BigDecimal = eth.eth2Dollar(price)

/**
 * ETH text to wei. Text that is not a number throws NumberFormatException.
 */
fun toWei(eth: String): BigDecimal = Convert.toWei(eth, Convert.Unit.ETHER)

/**
 * A wei gas price scaled by a factor, e.g. ("20000000000", "1.3"), as whole wei text.
 */
fun calculateGas(gasPrice: String, factor: String): String =
    BigDecimal(gasPrice).multiply(BigDecimal(factor)).setScale(0, RoundingMode.HALF_UP).toPlainString()
