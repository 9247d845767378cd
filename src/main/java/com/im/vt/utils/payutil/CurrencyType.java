package com.im.vt.utils.payutil;

/**
 * Constants are ISO 4217 three-letter currency codes, used as plain strings.
 */
public @interface CurrencyType {
    // 美元
    String USD = "USD";
    // 港币
    String HKD = "HKD";
    // 日元
    String JPY = "JPY";
    // 加拿大元
    String CAD = "CAD";
    // 英镑
    String GBP = "GBP";
    // 欧元
    String EUR = "EUR";
    // 澳大利亚元
    String AUD = "AUD";
    // 新西兰元
    String NZD = "NZD";
    // 瑞士法郎
    String CHF = "CHF";
    // 人民币
    String CNY = "CNY";
}
