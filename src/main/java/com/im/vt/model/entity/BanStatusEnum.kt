/*
 * Two ban status values, named BANK_STATUS_EFFECT and BANK_STATUS_INVALID.
 */
package com.im.vt.model.entity

// 状态
enum class BanStatusEnum {
    BANK_STATUS_EFFECT,
    BANK_STATUS_INVALID
}
