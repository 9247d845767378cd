/*
 * Serializable country or region entry with a short code, a name, a calling code and a list of
 * syllables; getPinyin joins the syllables into one string.
 */
package com.im.vt.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 国家地区实体类
 */
public class Country implements Serializable {

    /**
     * 地区简码
     */
    String regionCode;
    /**
     * 地区名称
     */
    String regionName;
    /**
     * 地区拼音数组
     */
    List<String> regionSyllables;
    /**
     * 地区呼叫码
     */
    String callingCode;

    public String getCallingCode() {
        return callingCode;
    }

    /**
     * 获取汉字拼音
     */
    public String getPinyin() {

        // Concatenates the syllables with no separator, so ["zhong", "guo"] gives "zhongguo". A
        // null list gives an empty string, and StringBuffer appends a null element as the text
        // "null".
        StringBuffer pinyinString = new StringBuffer();
        if (regionSyllables != null) {

            for (String syl : regionSyllables) {
                pinyinString.append(syl);
            }
        }

        return pinyinString.toString();
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<String> getRegionSyllables() {
        return regionSyllables;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionSyllables(List<String> regionSyllables) {
        this.regionSyllables = regionSyllables;
    }
}
