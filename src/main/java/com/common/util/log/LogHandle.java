package com.common.util.log;

/**
 * 日志处理策略基类
 */
public abstract class LogHandle {

    /**
     * Console tag; LogUtil.init sets it.
     */
    public static String TAG = "LOG";

    protected LogFormat logFormat;

    public LogHandle(LogFormat logFormat) {
        this.logFormat = logFormat;
    }

    public abstract void log(LogEvent event);
}
