/*
 * Turns log events into text with the given LogFormat and prints them to the Android log under the
 * shared tag, splitting long output into numbered pieces.
 */
package com.common.util.log;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志处理策略
 */
public class DefaultLogHandle extends LogHandle {

    public DefaultLogHandle(LogFormat logFormat) {
        super(logFormat);
    }

    /**
     * Decodes the first size bytes and drops the last decoded character, so a character cut in
     * half is not printed; null bytes or size below 1 give null.
     */
    public static String cutStr(byte[] bytes, int size) {
        if (bytes == null || size < 1) {
            return null;
        }
        if (size >= bytes.length) {
            return new String(bytes);
        }
        byte[] copy = Arrays.copyOf(bytes, size);
        String s = new String(copy);
        return s.substring(0, s.length() - 1);
    }

    public static void print(int logLevel, String tag, String log) {
        // Short text prints at once; longer text is measured in bytes against a 4000-byte piece
        // size.
        if (log.length() < 1000) {
            Log.println(logLevel, tag, log);
            return;
        }
        byte[] logs = log.getBytes();
        int size = 4000;
        if (size >= logs.length) {
            Log.println(logLevel, tag, log);
            return;
        }
        byte[] copyOfRange = logs;
        int i = 1;
        while (size < copyOfRange.length) {
            String cutStr = cutStr(copyOfRange, size);
            Log.println(logLevel, tag, String.format("分段打印(%s):%s", i++, cutStr));
            // Advances by the bytes actually printed, which can be fewer than size because cutStr
            // drops a character.
            copyOfRange = Arrays.copyOfRange(copyOfRange, cutStr.getBytes().length, copyOfRange.length);
            // 限制分段数量，剩余内容一次打印
            if (i == 10) {
                // After nine pieces the rest is printed as one final piece, whatever its length.
                break;
            }
        }
        Log.println(logLevel, tag, String.format("分段打印(%s):%s", i, new String(copyOfRange)));
    }

    @Override
    public void log(LogEvent event) {
        int priority = event.level.getCode();
        String flag = LogHandle.TAG;
        String log = logFormat.format(event, flag);
        // 控制台打印
        print(priority, flag, log);
    }
}
