// Stand-in for XXPermissions (not served here): only the members this app calls.
package com.hjq.permissions;

/** Result of returning from the settings page opened by XXPermissions.startPermissionActivity. */
public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
