package com.im.vt.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Device ids (VUID) carried in the QR code of a camera that is being added. */
public class VuidUtils {

    private static final Pattern VUID = Pattern.compile("^[A-Za-z0-9][A-Za-z0-9_-]{7,63}$");

    /** 8 to 64 letters, digits, '-' or '_', starting with a letter or digit. */
    public static boolean isVuid(String id) {
        return !TextUtils.isEmpty(id) && VUID.matcher(id).matches();
    }
}
