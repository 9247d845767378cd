/*
 * Relays the outcome of the permission settings page to PermissionRequesterActivity: a grant calls
 * PermissionRequesterActivity$onCreate$1.onPermissionGrantedCallback with the held activity, and a
 * denial keeps the interface's default onDenied.
 */
package com.im.vt.ui.permissions;

import com.hjq.permissions.OnPermissionPageCallback;

public final class PermissionPageCallback implements OnPermissionPageCallback {

    public final PermissionRequesterActivity activity;

    public PermissionPageCallback(PermissionRequesterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        PermissionRequesterActivity$onCreate$1.onPermissionGrantedCallback(activity);
    }

    @Override
    public void onDenied() {
        OnPermissionPageCallback.super.onDenied();
    }
}
