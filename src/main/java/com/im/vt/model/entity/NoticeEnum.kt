/*
 * Two notice kinds, FOLLOW and FRIEND; the constants carry no fields or behaviour.
 */
package com.im.vt.model.entity

/**
 *  通知枚举
 * */
enum class NoticeEnum {
    FOLLOW, FRIEND
}
