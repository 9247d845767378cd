/*
 * Builds a client-side view of privacy and paid-subscription settings from a User.GetPrivacyRsp
 * response. convert copies the three counts, fills a privacy map, turns the currency info into a
 * CurrencyModel, and passes the current options and each configured period through
 * toSubscribeOptions to get PayTakeOption lists.
 */
package com.im.vt.model.entity

import com.vt.common.proto.AppPurchases
import com.vt.common.proto.User

import java.util.EnumMap

data class PrivacySetting(
    val notSeeHimNum: Long,//不看他的人数
    val notHimSeeNum: Long,//不给他看的人数
    val blackListNum: Long,//黑名单人数

    val privacyMap: Map<User.PrivacyKey, User.PrivacyValue>,
    var currency: CurrencyModel,
    var payOpen: Boolean,
    val optionMap: Map<DataUnitEnum, PayTakeOption>,//当前选择的
    val configMap: Map<DataUnitEnum, List<PayTakeOption>>//全部配置的
) {

    companion object {

        fun convert(rsp: User.GetPrivacyRsp): PrivacySetting {
            // EnumMap keeps keys in PrivacyKey declaration order; if the response repeats a key,
            // the last value wins.
            val privacyMap = EnumMap<User.PrivacyKey, User.PrivacyValue>(User.PrivacyKey::class.java)
            rsp.privacyOrBuilderList?.forEach {
                privacyMap[it.key] = it.value
            }
            // The currency fields go into CurrencyModel in the order id, code, symbol, desc.
            val info = rsp.currencyInfo.run {
                CurrencyModel(id, code, symbol, desc)
            }

            val currentOptions = rsp.subscribeSetting.subscribeOptionList.run {
                toSubscribeOptions(this)
            }
            // Keyed by unit; if two current options share a DataUnitEnum, the later one replaces
            // the earlier.
            val currentOptionMap = currentOptions.associateBy({ it.unitEnum }, { it })

            // config keys: 1 = month, 2 = quarter, 3 = half a year
            val confOptionsMap = mutableMapOf<DataUnitEnum, List<PayTakeOption>>()
            // Config keys other than 1, 2 or 3 are ignored, so a period absent from the response
            // has no entry in configMap.
            rsp.subscribeConfMap.forEach {
                when (it.key) {
                    1 -> {
                        confOptionsMap[DataUnitEnum.MONTH] =
                            it.value.subscribeOptionList.run { toSubscribeOptions(this) }
                    }

                    2 -> {
                        confOptionsMap[DataUnitEnum.QUARTER] =
                            it.value.subscribeOptionList.run { toSubscribeOptions(this) }
                    }

                    3 -> {
                        confOptionsMap[DataUnitEnum.HALF_A_YEAR] =
                            it.value.subscribeOptionList.run { toSubscribeOptions(this) }
                    }

                }
            }
            return PrivacySetting(
                rsp.notSeeHim,
                rsp.notHimSee,
                rsp.blackList,
                privacyMap,
                info,
                rsp.subscribeSetting.open,
                currentOptionMap,
                confOptionsMap
            )
        }

        /**
         * Converts each proto option in order into a PayTakeOption with its own CurrencyModel and
         * a duration mapped by DataUnitEnum.convert.
         */
        private fun toSubscribeOptions(dataList: List<User.SubscribeOption>): List<PayTakeOption> {
            val datas = mutableListOf<PayTakeOption>()
            dataList.forEach {
                val currencyInfo = it.currencyInfo.run {
                    CurrencyModel(id, code, symbol, desc)
                }
                datas.add(
                    PayTakeOption(
                        it.enable, it.amount, currencyInfo,
                        DataUnitEnum.convert(it.duration),
                        it.inAppPurchasesId
                    )
                )
            }
            return datas
        }
    }

}
