package co.belvora.m.wxapi

import co.belvora.m.R

import com.common.util.Utils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
    public override fun onReq(req: BaseReq?) {
        super.onReq(req)
    }

    /**
     * The superclass handles the response first; the toast then follows for a successful share.
     */
    public override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
        if (resp is SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Utils.toast(R.string.str_share_success)
        }
    }
}
