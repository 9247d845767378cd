/*
 * Once init registers this singleton with the event bus, NetworkState events reach it on the main
 * thread.
 */
package com.im.vt.app

import com.common.util.event.EventBusUtil
import com.im.vt.recevier.NetworkState
import com.im.vt.utils.GateWayUtils
import com.im.vt.utils.NetworkUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object CommonEventHandler {

    fun init() {
        EventBusUtil.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: NetworkState) {
        // When the network is available, it asks the gateway for the server host with a null
        // argument; when it is lost, it resets the net IP.
        if (data.isNetAvailable) {
            GateWayUtils.getInstance().getServerHost(null)
        }else {
            NetworkUtil.resetNetIp()
        }
    }
}
