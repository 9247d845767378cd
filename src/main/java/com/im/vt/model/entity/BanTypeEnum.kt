/*
 * Ban kinds; BANK_TYPE_LIMITED_TIME is the default banType string in BanAccountContent.
 */
package com.im.vt.model.entity

// 封禁类型
enum class BanTypeEnum {
    BANK_TYPE_LIMITED_TIME,
    BANK_STATUS_FOREVER,
    PROHIBIT_PUBLISHING,
   UNRECOGNIZED,
}
