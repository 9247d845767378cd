package com.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Text checks by regular expression. Null or empty text never matches.
 */
public class RegexUtil {
    private static final Pattern ENGLISH = Pattern.compile("[A-Za-z]");
    private static final Pattern URL = Pattern.compile(
            "^((https?|ftp)://|www\\.)[\\w\\-]+(\\.[\\w\\-]+)*(:\\d+)?([/?#][^\\s]*)?$", Pattern.CASE_INSENSITIVE);
    private static final Pattern NUMBER = Pattern.compile("^(\\d+\\.?\\d*|\\.\\d+)$");
    private static final Pattern DIGIT = Pattern.compile("^\\d+$");
    /**
     * National number without country code: 5 to 15 digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^\\d{5,15}$");

    public static boolean isContainEnglish(String str) {
        return !TextUtils.isEmpty(str) && ENGLISH.matcher(str).find();
    }

    /**
     * http(s)/ftp URL or one starting with www.
     */
    public static boolean isUrl(String str) {
        return !TextUtils.isEmpty(str) && URL.matcher(str.trim()).matches();
    }

    /**
     * A decimal number such as "12", "12.5", "12." or ".5".
     */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && NUMBER.matcher(str).matches();
    }

    /**
     * Digits only.
     */
    public static boolean checkDigit(String str) {
        return !TextUtils.isEmpty(str) && DIGIT.matcher(str).matches();
    }

    public static boolean checkMobile(String str) {
        return !TextUtils.isEmpty(str) && MOBILE.matcher(str.trim()).matches();
    }

    /**
     * Masks the middle of a phone number: "13812345678" gives "138****5678". Numbers of 7 digits
     * or fewer keep only their last 4 visible.
     */
    public static String phoneNoHide(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        int n = phone.length();
        if (n <= 4) {
            return phone;
        }
        int head = n > 7 ? 3 : 0;
        StringBuilder sb = new StringBuilder(phone.substring(0, head));
        for (int i = head; i < n - 4; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(n - 4)).toString();
    }
}
