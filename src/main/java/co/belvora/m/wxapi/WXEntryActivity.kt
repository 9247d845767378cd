package co.belvora.m.wxapi

import co.belvora.m.R

import com.common.util.Utils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
    public override fun onReq(req: BaseReq?) {
        super.onReq(req)
    }

    /**
     * The superclass handles the response first; the toast then follows for every response.
     */
    public override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
        Utils.toast(R.string.str_share_success)
    }
}
