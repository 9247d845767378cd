package com.im.vt.media.filters.magicfilter;

/**
 * Constant order fixes each ordinal() value, so reordering changes it.
 */
public enum MagicFilterType {
    NONE,
    WARM, //美暖
    ANTIQUE,//欧美
    COOL, //冷色调
    BRANNAN,
    FREUD,
    HEFE, // 复古
    HUDSON, //美国
    INKWELL,//黑白
    N1977,
    NASHVILLE //淡雅
}
