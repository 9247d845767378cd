package com.im.vt.utils.payutil;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat Pay entry. No WeChat app or merchant account is reachable here, so there is no API
 * object and every payment request answers as failed (not paid).
 */
public class WeiXinPay {

    /** Error code of a payment that could not be started (WeChat Pay not available). */
    public static final int NO_OR_LOW_WX = 1;

    private static WeiXinPay instance;

    private HoloPay.OnPayListener listener;

    private WeiXinPay(Context context) {
    }

    public static synchronized WeiXinPay getInstance(Context context) {
        if (instance == null) {
            instance = new WeiXinPay(context);
        }
        return instance;
    }

    /** The WeChat API; null because WeChat is not available. */
    public IWXAPI getWxApi() {
        return null;
    }

    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr,
                           String timeStamp, String sign, HoloPay.OnPayListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onPayError(NO_OR_LOW_WX, "WeChat Pay is not available");
        }
        this.listener = null;
    }

    /** Result from the WeChat pay callback activity: 0 paid, -2 cancelled, anything else failed. */
    public void onResp(int errCode, String errStr) {
        HoloPay.OnPayListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        if (errCode == 0) {
            l.onPaySuccess();
        } else if (errCode == -2) {
            l.onPayCancel();
        } else {
            l.onPayError(errCode, errStr);
        }
    }
}
