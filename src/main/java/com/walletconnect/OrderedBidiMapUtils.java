package com.walletconnect;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.OrderedBidiMap;

public final class OrderedBidiMapUtils<K, V>
{
    /**
     * A null map throws NullPointerException; the result is whatever inverseBidiMap returns.
     */
    public static BidiMap inverse(final OrderedBidiMap orderedBidiMap) {
        return orderedBidiMap.inverseBidiMap();
    }
}
