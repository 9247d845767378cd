/*
 * Takes the WeChat payment callback intent and hands it to the shared WeiXinPay API, which calls
 * back into this handler. A pay result is forwarded to WeiXinPay.onResp and the activity finishes;
 * responses of other types are ignored.
 */
package co.belvora.m.test.wxapi

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.common.util.log.LogUtil
import com.im.vt.utils.payutil.WeiXinPay
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no API exists, nothing can route the intent to onResp, so the activity closes
        // immediately.
        if (WeiXinPay.getInstance(this).wxApi != null) {
            WeiXinPay.getInstance(this).wxApi!!.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps intent current for this activity, since onNewIntent does not replace it by itself.
        setIntent(intent)
        val api: IWXAPI? = WeiXinPay.getInstance(this).wxApi
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A null errStr skips the log line, but onResp still receives it unchanged.
            if (baseResp.errStr != null) {
                LogUtil.e("weiXinPay", "errStr=" + baseResp.errStr)
            }
            WeiXinPay.getInstance(this).onResp(baseResp.errCode, baseResp.errStr)
            finish()
        }
    }

}
