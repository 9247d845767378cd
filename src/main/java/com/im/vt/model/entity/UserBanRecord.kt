/*
 * Records a single ban on a user, with its start and end times, type, reason, unseal reason,
 * status and operator id.
 */
package com.im.vt.model.entity

/**
 * Every field is a non-null val with no default, so each record must be built with all values
 * supplied.
 */
data class UserBanRecord(
    val id: Long,
    val createdAts: Long,
    val updatedAts: Long,
    val banStartTimes: Long,
    /** 封禁结束时间 */
    val banEndTimes: Long,
    /** 用户ID */
    val userId: Long,
    /** 封禁类型 */
    val banType: BanTypeEnum,
    val banReason: String,
    val unsealReason: String,
    /** 封禁状态 */
    val banStatus: BanStatusEnum,
    val operateId: Long,
)
