// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static String ofWMV() {
        return "video/x-ms-wmv";
    }

    public static String ofFLV() {
        return "video/x-flv";
    }

    public static String ofAVI() {
        return "video/avi";
    }

    public static String ofMKV() {
        return "video/x-matroska";
    }

    public static String of3GP() {
        return "video/3gpp";
    }

    /** True for a "video/..." mime type. */
    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }
}
