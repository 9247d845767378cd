/*
 * Payment channels a bill can record: Alipay or WeChat.
 */
package com.im.vt.ui.wallet

enum class PayEnum {
    Alipay,
    WeChat
}
