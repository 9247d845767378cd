/*
 * Maps subscription durations between this local enum and User.SubscribeDurationEnum in both
 * directions.
 */
package com.im.vt.model.entity

import com.vt.common.proto.User

/*
* 会员时长
* */
enum class DataUnitEnum {
    MONTH, QUARTER, HALF_A_YEAR;

    companion object {
        fun convert(due: DataUnitEnum): User.SubscribeDurationEnum {
            return when (due) {
                MONTH -> User.SubscribeDurationEnum.MONTH
                QUARTER -> User.SubscribeDurationEnum.QUARTER
                HALF_A_YEAR -> User.SubscribeDurationEnum.HALF_A_YEAR
            }
        }

        fun convert(sde: User.SubscribeDurationEnum): DataUnitEnum {
            // Any other server value falls back to MONTH, so converting it back yields MONTH
            // rather than the original value.
            return when (sde) {
                User.SubscribeDurationEnum.MONTH -> MONTH
                User.SubscribeDurationEnum.QUARTER -> QUARTER
                User.SubscribeDurationEnum.HALF_A_YEAR -> HALF_A_YEAR
                else -> MONTH
            }
        }
    }
}
