// Stand-in for XXPermissions (not served here): only the members this app calls.
package com.hjq.permissions;

/** Permission names. */
public final class Permission {
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    private Permission() {
    }
}
