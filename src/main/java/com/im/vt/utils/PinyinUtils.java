package com.im.vt.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/** Pinyin of names, used to sort contacts and group them by initial letter. */
public class PinyinUtils {

    /** Surnames whose reading differs from the character's first dictionary reading. */
    private static final Map<String, String> SURNAMES = new HashMap<>();

    static {
        String[][] pairs = {
                {"单", "shan"}, {"曾", "zeng"}, {"解", "xie"}, {"仇", "qiu"}, {"区", "ou"}, {"查", "zha"},
                {"朴", "piao"}, {"覃", "qin"}, {"乐", "yue"}, {"盖", "ge"}, {"缪", "miao"}, {"秘", "bi"},
                {"种", "chong"}, {"长", "chang"}, {"重", "chong"}, {"沈", "shen"}, {"翟", "zhai"}, {"尉", "yu"},
                {"万俟", "moqi"}, {"尉迟", "yuchi"}, {"长孙", "zhangsun"}, {"单于", "chanyu"}, {"柏", "bai"},
                {"藏", "zang"}, {"粘", "nian"}, {"繁", "po"}, {"员", "yun"}, {"蕃", "pi"}, {"召", "shao"},
                {"宓", "fu"},
                {"黑", "he"}, {"隗", "wei"}, {"句", "gou"}, {"阚", "kan"}
        };
        for (String[] p : pairs) {
            SURNAMES.put(p[0], p[1]);
        }
    }

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Lower-case pinyin of the whole name without tones, with the surname read as a surname
     * ("曾小明" gives "zengxiaoming"). Characters that are not Chinese are kept as they are, so
     * "Tom" gives "Tom"; null or empty gives "".
     */
    public static String getSurnamePinyin(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String text = name.trim();
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (int len = 2; len >= 1; len--) {
            if (text.length() >= len && SURNAMES.containsKey(text.substring(0, len))) {
                sb.append(SURNAMES.get(text.substring(0, len)));
                start = len;
                break;
            }
        }
        for (int i = start; i < text.length(); i++) {
            sb.append(toPinyin(text.charAt(i)));
        }
        return sb.toString();
    }

    private static String toPinyin(char c) {
        if (c < 0x4E00 || c > 0x9FA5) {
            return String.valueOf(c);
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings != null && readings.length > 0 ? readings[0] : String.valueOf(c);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }
}
