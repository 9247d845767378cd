/*
 * Formats a log event as a newline-terminated record for disk, starting with the flag and then
 * level, time, stack info, tag and message.
 */
package com.common.util.log;

/**
 * 日志格式化
 */
public class DiskLogFormat extends LogFormat {

    @Override
    public String format(LogEvent event, String flag) {
        // A leading newline is added only if the buffer already holds text when the call begins.
        buffer.append((buffer.length() > 0) ? "\n" : "");
        buffer.append(flag)
                .append(": ");
        buffer.append("[")
                .append(event.level.name())
                .append("] ");
        buffer.append(getDateTime(event.timestamp));
        buffer.append(" ");
        buffer.append(getStackTrace(event));
        buffer.append(" ");
        buffer.append(event.tag);
        buffer.append(" ");
        buffer.append(event.message);
        buffer.append("\n");
        String content = buffer.toString();
        buffer.delete(0, buffer.length());
        return content;
    }
}
