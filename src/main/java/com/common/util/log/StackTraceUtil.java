package com.common.util.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 方法栈的文本化
 */
public class StackTraceUtil {

    /**
     * Frames of this class and of getStackTrace itself are skipped, so index 0 is the caller of
     * the public method.
     */
    private static final int SELF_FRAMES = 3;

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * The callDepth frames above the caller.
     */
    public static String getCroppedStackTraceString(int callDepth) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        return join(trace, SELF_FRAMES, SELF_FRAMES + callDepth);
    }

    /**
     * Frames start..end (exclusive), counted from the caller.
     */
    public static String getCroppedStackTraceString(int start, int end) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        return join(trace, SELF_FRAMES + start, SELF_FRAMES + end);
    }

    /**
     * A trace captured elsewhere (from upstreamStart on), followed by the current thread's frames
     * from localStart above the caller.
     */
    public static String getCroppedStackTraceString(StackTraceElement[] stackTrace, int upstreamStart, int localStart) {
        StringBuilder sb = new StringBuilder();
        if (stackTrace != null) {
            sb.append(join(stackTrace, upstreamStart, stackTrace.length));
        }
        StackTraceElement[] local = Thread.currentThread().getStackTrace();
        String localPart = join(local, SELF_FRAMES + localStart, local.length);
        if (sb.length() > 0 && localPart.length() > 0) {
            sb.append("\n");
        }
        return sb.append(localPart).toString();
    }

    private static String join(StackTraceElement[] trace, int start, int end) {
        StringBuilder sb = new StringBuilder();
        start = Math.max(0, start);
        end = Math.min(trace.length, end);
        for (int i = start; i < end; i++) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append("\tat ").append(trace[i]);
        }
        return sb.toString();
    }
}
