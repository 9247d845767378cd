/*
 * Formats a log event as one console line of level, time, stack info, tag and message; the flag
 * argument is not used.
 */
package com.common.util.log;

public class ConsoleLogFormat extends LogFormat {

    @Override
    public String format(LogEvent event, String flag) {
        buffer.append("[");
        buffer.append(event.level.name());
        buffer.append("] ");
        buffer.append(getDateTime(event.timestamp));
        buffer.append(" ");
        buffer.append(getStackTrace(event));
        buffer.append(" ");
        buffer.append(event.tag);
        buffer.append(" ");
        buffer.append(event.message);
        String content = buffer.toString();
        // The inherited buffer is emptied after copying so the next call starts from nothing.
        buffer.delete(0, buffer.length());
        return content;
    }
}
