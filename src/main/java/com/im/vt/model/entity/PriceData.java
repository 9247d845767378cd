/*
 * Plain holder pairing a symbol with its price, both kept as strings in public fields.
 */
package com.im.vt.model.entity;

public class PriceData {
    public String symbol;
    public String price;
}
