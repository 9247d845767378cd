/*
 * Offers a static openBillDetailActivity entry taking a context and transaction order number.
 */
package com.im.vt.utils;

import android.content.Context;

public class WalletHelperUtil {
    public static void openBillDetailActivity(Context context,String transOrderNo) {}

}
