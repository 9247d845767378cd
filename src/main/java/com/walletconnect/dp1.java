package com.walletconnect;

import com.hjq.permissions.OnPermissionCallback;
import java.util.List;

/**
 * Body of OnPermissionCallback.onDenied's default, which does nothing: a denial is not reported
 * further.
 */
public final class dp1 {

    private dp1() {
    }

    @SuppressWarnings("rawtypes")
    public static void a(OnPermissionCallback callback, List permissions, boolean doNotAskAgain) {
    }
}
