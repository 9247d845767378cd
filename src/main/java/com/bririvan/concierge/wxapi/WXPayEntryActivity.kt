/*
 * Receives WeChat Open SDK callbacks and passes each launching or new intent to the API held by
 * the shared WeiXinPay instance, which calls back onReq or onResp. Only payment responses are
 * handled; they are logged and passed to WeiXinPay.onResp, and then the activity closes.
 */
package com.bririvan.concierge.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.common.util.log.LogUtil
import com.im.vt.utils.payutil.WeiXinPay
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 *微信授支付回调界面
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an API there is nothing to dispatch the intent to, so the activity finishes at
        // once instead of staying open and empty.
        if (WeiXinPay.getInstance(this).wxApi != null) {
            WeiXinPay.getInstance(this).wxApi!!.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest callback. Unlike onCreate, a missing API
        // here leaves the activity open.
        setIntent(intent)
        val wxapi = WeiXinPay.getInstance(this).wxApi
        if (wxapi != null) {
            wxapi.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        // 5: pay response type
        if (baseResp.type == 5) {
            if (baseResp.errStr != null) LogUtil.e("weiXinPay", "errStr=" + baseResp.errStr)
            WeiXinPay.getInstance(this).onResp(baseResp.errCode, baseResp.errStr)
            // Only responses of this type close the activity; any other response leaves it
            // running.
            finish()
        }
    }
}
