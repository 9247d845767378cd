/*
 * Holds one log entry's time, tag, message, level, thread name and stack data for formatters to
 * read.
 */
package com.common.util.log;

/**
 * 日志对象
 */
public class LogEvent {

    /**
     * 时间
     */
    public Long timestamp;

    /**
     * 标签
     */
    public String tag;

    /**
     * 内容
     */
    public String message;

    /**
     * 等级
     */
    public LogLevel level;

    /**
     * 线程名称
     */
    public String threadName;

    /**
     * 方法栈信息
     */
    public StackTraceElement[] stackTrace;

    public String stackTraceOrigin;

    /**
     * 栈下标
     */
    public Integer stackIndex;

}
