package com.common.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志格式化基类：子类把一条日志拼进 buffer 后取出
 */
public abstract class LogFormat {

    protected final StringBuilder buffer = new StringBuilder();

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public abstract String format(LogEvent event, String flag);

    /**
     * A null timestamp gives the current time.
     */
    protected String getDateTime(Long timestamp) {
        return dateFormat.format(new Date(timestamp == null ? System.currentTimeMillis() : timestamp));
    }

    /**
     * [thread] plus the caller frame picked by stackIndex, or the origin text when no trace was
     * captured.
     */
    protected String getStackTrace(LogEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(event.threadName).append("]");
        StackTraceElement[] trace = event.stackTrace;
        int index = event.stackIndex == null ? 0 : event.stackIndex;
        if (trace != null && index >= 0 && index < trace.length) {
            StackTraceElement e = trace[index];
            sb.append(" (").append(e.getFileName()).append(":").append(e.getLineNumber()).append(")");
        } else if (event.stackTraceOrigin != null) {
            sb.append(" ").append(event.stackTraceOrigin);
        }
        return sb.toString();
    }
}
