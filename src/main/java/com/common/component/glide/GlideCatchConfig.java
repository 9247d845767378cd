/*
 * Holds the image cache size limit and cache folder name constants.
 */
package com.common.component.glide;

public class GlideCatchConfig {

    /** 缓存文件大小 */
    public static final int GLIDE_CATCH_SIZE = 500000000;
    /**  缓存文件夹 */
    public static final String GLIDE_CARCH_DIR = "/bm_cache_img";
}
