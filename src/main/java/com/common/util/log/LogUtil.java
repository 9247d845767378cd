/*
 * Static logging front end for the app. init enables disk logging only when debug is true. The d,
 * i, w, e and json overloads build a message text and pass it, with a level and tag, to
 * AbsBMLog.commonLog. Overloads without a tag pass an empty string. Throwable overloads render the
 * exception through AbsBMLog.getExceptionLog. Stack overloads append a cropped trace from
 * StackTraceUtil after a newline. JSON overloads pretty-print the text with a two-space indent
 * before it is logged. getMetrics times a Kotlin block and returns the elapsed time with the
 * block's result.
 */
package com.common.util.log;

import android.text.TextUtils;

import com.common.util.log.sdk.LogBase;
import com.common.util.log.sdk.wrapper.AbsBMLog;
import com.common.util.log.sdk.wrapper.BaseLog;
import com.common.util.storage.ExternalStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LogUtil extends BaseLog {

    /**
     * File name prefix handed to BaseLog.initDateNLog.
     */
    private static final String LOG_FILE_NAME_PREFIX = "VT";

    /**
     * With debug false nothing is set up, so neither the tag nor disk logging changes.
     */
    public static void init(String logBasePath, int stackIndex, String tag, boolean debug) {
        if (debug) {
            // Sets the shared tag that DefaultLogHandle prints every entry under.
            LogHandle.TAG = tag;
            // 写磁盘的校验
            LogBase.LogInterceptor logInterceptor = new LogBase.LogInterceptor() {
                @Override
                public boolean checkValidBeforeWrite() {
                    // 检查存储是否正常
                    return ExternalStorage.getInstance().checkStorageValid();
                }
            };
            BaseLog.initDateNLog(null, logBasePath, LOG_FILE_NAME_PREFIX, stackIndex, 0, 0, true, logInterceptor);
        }
    }

    /**
     * Debug的日志的拆分，用于做Debug
     */
    public static void d(String message) {
        // Tagless overloads pass an empty tag.
        AbsBMLog.commonLog(LogLevel.DEBUG, "", message);
    }

    /**
     * Information的日志拆分，用于记录重要信息。
     */
    public static void i(String message) {
        AbsBMLog.commonLog(LogLevel.INFO, "", message);
    }

    /**
     * Warning的日志拆分，用于记录业务上的错误
     */
    public static void w(String message) {
        AbsBMLog.commonLog(LogLevel.WARN, "", message);
    }

    public static void e(String message) {
        AbsBMLog.commonLog(LogLevel.ERROR, "", message);
    }

    public static void d(String tag, String message) {
        AbsBMLog.commonLog(LogLevel.DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        AbsBMLog.commonLog(LogLevel.INFO, tag, message);
    }

    public static void w(String tag, String message) {
        AbsBMLog.commonLog(LogLevel.WARN, tag, message);
    }

    public static void e(String tag, String message) {
        AbsBMLog.commonLog(LogLevel.ERROR, tag, message);
    }

    public static void i(String message, int callDepth) {
        // The trace cropped to callDepth follows the message on a new line.
        AbsBMLog.commonLog(LogLevel.INFO, "", message + "\n" + StackTraceUtil.getCroppedStackTraceString(callDepth));
    }

    public static void i(String tag, String message, String json) {
        // The JSON text goes to commonLog as a separate argument and is not formatted here.
        AbsBMLog.commonLog(LogLevel.INFO, tag, message, json);
    }

    public static void i(String tag, String message, int callDepth) {
        AbsBMLog.commonLog(LogLevel.INFO, tag, message + "\n" + StackTraceUtil.getCroppedStackTraceString(callDepth));
    }

    public static void w(Throwable t) {
        // Only the throwable is rendered, with an empty message in front of it.
        AbsBMLog.commonLog(LogLevel.WARN, "", AbsBMLog.getExceptionLog("", t));
    }

    public static void w(String tag, Throwable t) {
        AbsBMLog.commonLog(LogLevel.WARN, tag, AbsBMLog.getExceptionLog("", t));
    }

    public static void e(String tag, String message, Throwable t) {
        // message is given to getExceptionLog so that it is combined with the throwable's text.
        AbsBMLog.commonLog(LogLevel.ERROR, tag, AbsBMLog.getExceptionLog(message, t));
    }

    public static void e(Throwable t) {
        AbsBMLog.commonLog(LogLevel.ERROR, "", AbsBMLog.getExceptionLog("", t));
    }

    public static void e(String tag, Throwable t) {
        AbsBMLog.commonLog(LogLevel.ERROR, tag, AbsBMLog.getExceptionLog("", t));
    }

    public static void e(String tag, String message, int start, int end) {
        // The trace is cropped to the frames between start and end.
        AbsBMLog.commonLog(LogLevel.ERROR, tag, message + "\n" + StackTraceUtil.getCroppedStackTraceString(start, end));
    }

    public static void e(String tag, String message, int callDepth) {
        AbsBMLog.commonLog(LogLevel.ERROR, tag, message + "\n" + StackTraceUtil.getCroppedStackTraceString(callDepth));
    }

    public static void e(String tag, String message, StackTraceElement[] stackTrace, int upstreamStart, final int localStart) {
        // Crops the supplied trace, not the current one, using the upstream and local start
        // indices.
        AbsBMLog.commonLog(LogLevel.ERROR, tag, message + "\n" + StackTraceUtil.getCroppedStackTraceString(stackTrace, upstreamStart, localStart));
    }

    public static void flushLog() {
        AbsBMLog.tryFlush();
    }

    public static void json(String json) {
        // Bad JSON is still logged, in the text that getFormatJson returns for it.
        AbsBMLog.commonLog(LogLevel.INFO, "", getFormatJson(json));
    }

    public static void json(String tag, String json) {
        AbsBMLog.commonLog(LogLevel.INFO, tag, getFormatJson(json));
    }

    public static void json(LogLevel logLevel, String tag, String json) {
        AbsBMLog.commonLog(logLevel, tag, getFormatJson(json));
    }

    public static void json(JSONObject json) {
        // A null object logs a fixed placeholder instead of failing on toString.
        if (json == null) {
            AbsBMLog.commonLog(LogLevel.INFO, "", "Empty/Null JSONObject");
            return;
        }
        AbsBMLog.commonLog(LogLevel.INFO, "", getFormatJson(json.toString()));
    }

    public static void json(String tag, JSONObject json) {
        if (json == null) {
            AbsBMLog.commonLog(LogLevel.INFO, tag, "Empty/Null JSONObject");
            return;
        }
        AbsBMLog.commonLog(LogLevel.INFO, tag, getFormatJson(json.toString()));
    }

    public static void json(LogLevel logLevel, String tag, JSONObject json) {
        if (json == null) {
            AbsBMLog.commonLog(logLevel, tag, "Empty/Null JSONObject");
            return;
        }
        AbsBMLog.commonLog(logLevel, tag, getFormatJson(json.toString()));
    }

    /**
     * Parses the trimmed text and re-indents it if it is an object or an array. For example, "
     * {\"a\":1} " becomes "{", "  \"a\": 1", "}" on three lines. A bare value such as 5 gives
     * "Invalid Json: " plus the untrimmed input. A parse error logs at ERROR and returns the
     * trimmed text unchanged. Empty or null input gives a placeholder.
     */
    public static String getFormatJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "Empty/Null json";
        }
        String message = json.trim();
        JSONException jsonException = null;
        try {
            Object object = new JSONTokener(message).nextValue();
            if (object instanceof JSONObject) {
                message = ((JSONObject) object).toString(2);
            } else if (object instanceof JSONArray) {
                message = ((JSONArray) object).toString(2);
            } else {
                message = "Invalid Json: " + json;
            }
        } catch (JSONException e) {
            // The exception is kept and logged after the try, and message keeps its trimmed value
            // for the return.
            jsonException = e;
        }
        if (jsonException != null) {
            // This logs the error itself, with an empty tag, before the caller logs the returned
            // text.
            AbsBMLog.commonLog(LogLevel.ERROR, "", AbsBMLog.getExceptionLog(json, jsonException));
        }
        return message;
    }

    public static String getFormatJson(JSONObject object) {
        if (object == null) {
            return "Empty/Null JSONObject";
        }
        // Serializing and then reparsing sends an object through the same indentation path as a
        // string.
        return getFormatJson(object.toString());
    }

    /**
     * Runs block and returns its run time in milliseconds (first) with its result (second).
     */
    public static <T> kotlin.Pair<Long, T> getMetrics(kotlin.jvm.functions.Function0<? extends T> block) {
        // Measured with currentTimeMillis, so the duration is in whole milliseconds of wall-clock
        // time.
        long start = System.currentTimeMillis();
        // If block throws, the exception propagates and no timing is returned.
        T result = block.invoke();
        return new kotlin.Pair<>(System.currentTimeMillis() - start, result);
    }
}
