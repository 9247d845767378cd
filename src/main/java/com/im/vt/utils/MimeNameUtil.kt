/*
 * Maps MIME type strings to file extensions, each extension including its leading dot, through one
 * shared map built once when the object is first used. Callers look up a type to get a suffix for
 * a file name.
 */
package com.im.vt.utils

/**
 * Being an object, there is one instance, so every caller reads and can change the same map.
 */
object MimeNameUtil {
    /**
     * Lookups match the whole key exactly and are case-sensitive, and an unlisted type gives null
     * from get. Where a key repeats, the later pair replaces the earlier one, so "video/mp4" maps
     * to ".mpg4" and "application/vnd.ms-powerpoint" maps to ".ppt". The map is a mutable HashMap.
     */
    val MIME_NAME_MAP: HashMap<String, String> = hashMapOf(
        Pair("video/3gpp", ".3gp"),
        Pair("application/vnd.android.package-archive", ".apk"),
        Pair("video/x-ms-asf", ".asf"),
        Pair("video/x-msvideo", ".avi"),
        Pair("image/bmp", ".bmp"),
        Pair("application/msword", ".doc"),
        Pair("application/vnd.openxmlformats-officedocument.wordprocessingml.document", ".docx"),
        Pair("application/vnd.ms-excel", ".xls"),
        Pair("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ".xlsx"),
        Pair("image/gif", ".gif"),
        Pair("application/x-gtar", ".gtar"),
        Pair("application/x-gzip", ".gz"),
        Pair("text/html", ".html"),
        Pair("application/java-archive", ".jar"),
        Pair("image/jpeg", ".jpg"),
        Pair("application/x-javascript", ".js"),
        Pair("audio/x-mpegurl", ".m3u"),
        Pair("audio/mp4a-latm", ".m4a"),
        Pair("video/vnd.mpegurl", ".m4u"),
        Pair("video/x-m4v", ".m4v"),
        Pair("video/quicktime", ".mov"),
        Pair("audio/x-mpeg", ".mp3"),
        Pair("video/mp4", ".mp4"),
        Pair("application/vnd.mpohun.certificate", ".mpc"),
        Pair("video/mpeg", ".mpeg"),
        Pair("video/mp4", ".mpg4"),
        Pair("audio/mpeg", ".mpga"),
        Pair("application/vnd.ms-outlook", ".msg"),
        Pair("audio/ogg", ".ogg"),
        Pair("application/pdf", ".pdf"),
        Pair("image/png", ".png"),
        Pair("application/vnd.ms-powerpoint", ".pps"),
        Pair("application/vnd.ms-powerpoint", ".ppt"),
        Pair("application/vnd.openxmlformats-officedocument.presentationml.presentation", ".pptx"),
        Pair("audio/x-pn-realaudio", ".rmvb"),
        Pair("application/rtf", ".rtf"),
        Pair("application/x-tar", ".tar"),
        Pair("application/x-compressed", ".tgz"),
        Pair("text/plain", ".txt"),
        Pair("audio/x-wav", ".wav"),
        Pair("audio/x-ms-wma", ".wma"),
        Pair("audio/x-ms-wmv", ".wmv"),
        Pair("application/vnd.ms-works", ".wps"),
        Pair("application/x-compress", ".z"),
        Pair("application/x-zip-compressed", ".zip")
    )
}
