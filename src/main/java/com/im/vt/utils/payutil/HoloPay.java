/*
 * Checks WeChat payment parameters, given either as one JSON string or as six separate strings,
 * and passes them to WeiXinPay to start the payment. Bad input is reported to an OnPayListener as
 * error code 2. The JSON overload pulls out the six fields and calls the six-string overload,
 * which checks them again before delegating. One shared instance keeps the Activity from the
 * latest getIntance call, and that Activity is what WeiXinPay receives, so getIntance should be
 * called with the current Activity before paying.
 */
package com.im.vt.utils.payutil;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HoloPay {

    /**
     * Created lazily on the first getIntance call and reused after that.
     */
    private static HoloPay mHoloPay;
    /**
     * Replaced on every getIntance call and passed to WeiXinPay.getInstance when a payment starts.
     */
    private Activity mContext;

    private HoloPay(Activity context) {
        mContext = context;
    }


    /**
     * The instance is shared; each call replaces the kept Activity with its argument.
     */
    public static HoloPay getIntance(Activity context) {
        if (mHoloPay == null)
            synchronized (HoloPay.class) {
                if (mHoloPay == null)
                    mHoloPay = new HoloPay(context);
            }
        // Runs even when the instance already exists, so a later caller's Activity replaces the
        // one stored by the first caller.
        mHoloPay.mContext = context;
        return mHoloPay;
    }

    public void toAliPay(String parameters, final HoloPay.OnPayListener listener) {
    }

    public void toWxPay(String parameters, final HoloPay.OnPayListener listener) {
        // A null string skips parsing and reports error 2, or does nothing if there is no
        // listener.
        if (parameters != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(parameters);
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onPayError(2, "参数异常");
                }
                return;
            }
            // optString gives an empty string for a missing key, so a JSON object without "sign"
            // fails here in the same way as one with "sign": "".
            if (TextUtils.isEmpty(jsonObject.optString("appId")) ||
                    TextUtils.isEmpty(jsonObject.optString("partnerId")) ||
                    TextUtils.isEmpty(jsonObject.optString("prepayId")) ||
                    TextUtils.isEmpty(jsonObject.optString("nonceStr")) ||
                    TextUtils.isEmpty(jsonObject.optString("timeStamp")) ||
                    TextUtils.isEmpty(jsonObject.optString("sign"))
                    ) {
                if (listener != null) {
                    listener.onPayError(2, "参数异常");
                }
                return;
            }
            // The overload repeats the emptiness check, which always passes at this point.
            toWxPay(jsonObject.optString("appId"),
                    jsonObject.optString("partnerId"),
                    jsonObject.optString("prepayId"),
                    jsonObject.optString("nonceStr"),
                    jsonObject.optString("timeStamp"),
                    jsonObject.optString("sign"),
                    listener);
            return;
        } else if (listener != null) {
            listener.onPayError(2, "参数异常");
        }

    }

    public void toWxPay(String appId,
                        String partnerId,
                        String prepayId,
                        String nonceStr,
                        String timeStamp,
                        String sign,
                        OnPayListener listener) {
        if (TextUtils.isEmpty(appId) ||
                TextUtils.isEmpty(partnerId) ||
                TextUtils.isEmpty(prepayId) ||
                TextUtils.isEmpty(nonceStr) ||
                TextUtils.isEmpty(timeStamp) ||
                TextUtils.isEmpty(sign)) {
            if (listener != null) {
                listener.onPayError(2, "参数异常");
            }
            return;
        }
        // Reached only when all six values are non-empty; the listener is handed on with them.
        WeiXinPay.getInstance(mContext).startWXPay(appId, partnerId, prepayId, nonceStr, timeStamp, sign, listener);
    }

    public interface OnPayListener {
        void onPaySuccess();

        void onPayError(int code, String errorMsg);

        void onPayCancel();
    }
}
