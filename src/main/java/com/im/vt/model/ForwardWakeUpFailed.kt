/*
 * Wraps a BaseCallback as a consumer that hands each received alarm list to onSucc.
 */
package com.im.vt.model

import com.im.vt.db.AiAlarmRealm
import com.im.vt.network.BaseCallback

internal class ForwardWakeUpFailed(private val callback: BaseCallback<List<AiAlarmRealm?>?>) :
    ((List<AiAlarmRealm>) -> Unit) {
    override fun invoke(list: List<AiAlarmRealm>) {
        callback.onSucc(list)
    }
}
