/*
 * Checks EthUnitsKt conversions and RedPacketData's dollar update with fixed numbers, covering
 * rounding, sub-wei amounts and a comma decimal.
 */
package com.zentavik.wclib.common;

import static org.junit.Assert.assertEquals;

import com.im.vt.model.entity.RedPacketData;
import com.im.vt.model.entity.RedReceivedPerson;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

/** Wei/ether/dollar conversions the red packets and gas fees rest on. */
public class EthUnitsTest {

    @Test
    public void weiEtherDollarAndGas() {
        // 0.5 × 10^18 = 5 × 10^17 wei.
        assertEquals(new BigInteger("500000000000000000"), EthUnitsKt.toWei("0.5").toBigIntegerExact());
        // under one wei the amount is 0, so the red packet's confirm stays disabled
        assertEquals(0L, EthUnitsKt.toWei("0.0000000000000000001").toBigInteger().longValue());
        // 1.2345 × 2570.15 = 3172.850175, expected rounded to two places.
        assertEquals(new BigDecimal("3172.85"), EthUnitsKt.eth2DollarOf(new BigDecimal("1.2345"), new BigDecimal("2570.15")));
        // 20000000000 × 1.3 = 26000000000, and 20 × 1.05 = 21, both returned without decimals.
        assertEquals("26000000000", EthUnitsKt.calculateGas("20000000000", "1.3"));
        assertEquals("21", EthUnitsKt.calculateGas("20", "1.05"));

        RedPacketData packet = new RedPacketData("rp1");
        packet.setMyAmount("");
        RedReceivedPerson p = new RedReceivedPerson("u1");
        p.setAmount("0.01");
        packet.getReceives().add(p);
        packet.updateUsd(new BigDecimal("2000"));
        // An empty own amount is expected to give "0.00"; the receiver's 0.01 × 2000 gives
        // "20.00".
        assertEquals("0.00", packet.getMyUsd());
        assertEquals("20.00", p.getUsd());
        try {
            EthUnitsKt.toWei("1,5");
            throw new AssertionError("not a number");
        } catch (NumberFormatException expected) {
        }
    }
}
