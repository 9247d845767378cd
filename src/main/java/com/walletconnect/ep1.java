package com.walletconnect;

import com.hjq.permissions.OnPermissionPageCallback;

/** Body of OnPermissionPageCallback.onDenied's default, which does nothing. */
public final class ep1 {

    private ep1() {
    }

    public static void a(OnPermissionPageCallback callback) {
    }
}
