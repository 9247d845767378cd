// Stand-in for XXPermissions (not served here): only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/** Result of XXPermissions.request. */
public interface OnPermissionCallback {
    /** Some permissions were granted; allGranted tells whether every requested one was. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions were denied; doNotAskAgain tells whether any of them can no longer be asked for by dialog. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
