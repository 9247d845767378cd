/*
 * Forwards a permission request result to PermissionRequesterActivity: onGranted passes the
 * granted list and the all-granted flag to
 * PermissionRequesterActivity$onCreate$1.onPermissionResultCallback, and onDenied keeps the
 * interface's default behaviour.
 */
package com.im.vt.ui.permissions;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class PermissionRequestCallback implements OnPermissionCallback  {

    public final PermissionRequesterActivity activity;

    public PermissionRequestCallback(PermissionRequesterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(List list, boolean isAll) {
        PermissionRequesterActivity$onCreate$1.onPermissionResultCallback(activity, list, isAll);
    }

    @Override
    public void onDenied(List list, boolean isNever) {
        OnPermissionCallback.super.onDenied(list, isNever);
    }
}
