/*
 * Wraps a BaseCallback as a consumer that hands each received alarm list straight to its onSucc.
 */
package com.im.vt.model

import com.im.vt.db.AiAlarmRealm
import com.im.vt.network.BaseCallback

internal class ForwardWakeUpSucceeded(private val callback: BaseCallback<List<AiAlarmRealm?>?>) :
    ((List<AiAlarmRealm>) -> Unit) {
    override fun invoke(list: List<AiAlarmRealm>) {
        callback.onSucc(list)
    }
}
