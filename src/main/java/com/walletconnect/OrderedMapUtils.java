package com.walletconnect;

import org.apache.commons.collections4.MapIterator;
import org.apache.commons.collections4.OrderedMap;

public final class OrderedMapUtils<K, V>
{
    public static MapIterator mapIterator(final OrderedMap orderedMap) {
        // A null map throws NullPointerException; the result is whatever mapIterator returns.
        return orderedMap.mapIterator();
    }
}
