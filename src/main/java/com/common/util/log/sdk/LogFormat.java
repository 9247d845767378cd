package com.common.util.log.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志文件名
 */
public class LogFormat {

    /**
     * One file per day: prefix "VT" on 2024-01-31 gives "VT_20240131.log".
     */
    public static String getLogFileName(String logNamePrefix) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return (logNamePrefix == null ? "" : logNamePrefix) + "_" + day + ".log";
    }
}
