package com.common.util.log.sdk;

import com.common.util.log.ConsoleLogFormat;
import com.common.util.log.DefaultLogHandle;
import com.common.util.log.DiskLogFormat;
import com.common.util.log.LogEvent;
import com.common.util.log.LogHandle;
import com.common.util.log.LogLevel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志基类：控制台输出（debug 时）并把格式化后的行缓存后写入文件
 */
public abstract class LogBase {

    /**
     * 写磁盘前的校验
     */
    public interface LogInterceptor {
        /**
         * Returns whether the disk write may go ahead.
         */
        boolean checkValidBeforeWrite();
    }

    /**
     * Frames above LogBase.log: getStackTrace, log, AbsBMLog.commonLog, LogUtil; the next one is
     * the caller.
     */
    private static final int STACK_INDEX = 4;

    protected String logFilePath;
    protected int maxFileSize;
    protected int maxFileCount;
    protected int cacheSize;
    protected boolean isDebug;
    protected LogInterceptor interceptor;

    private final List<String> cache = new ArrayList<>();
    private final LogHandle consoleHandle = new DefaultLogHandle(new ConsoleLogFormat());
    private final DiskLogFormat diskFormat = new DiskLogFormat();
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "log-writer");
        t.setDaemon(true);
        return t;
    });

    public void init(String logDir, String logNamePrefix, int maxFileSize,
                     int maxFileCount, int cacheSize, boolean isDebug, LogInterceptor interceptor) {
        this.logFilePath = logDir + File.separator + logNamePrefix;
        this.maxFileSize = maxFileSize;
        this.maxFileCount = maxFileCount;
        this.cacheSize = cacheSize;
        this.isDebug = isDebug;
        this.interceptor = interceptor;
        if (logDir != null) {
            new File(logDir).mkdirs();
        }
    }

    public abstract void writeLine(String line);

    public abstract void shrinkLogs(boolean newLog);

    public abstract void onFlush();

    public abstract void onClose();

    /**
     * category, when given, is the line's flag in the file; otherwise the console tag is used.
     */
    public void log(LogLevel level, String category, String tag, String content) {
        LogEvent event = new LogEvent();
        event.timestamp = System.currentTimeMillis();
        event.level = level;
        event.tag = tag;
        event.message = content;
        event.threadName = Thread.currentThread().getName();
        event.stackTrace = Thread.currentThread().getStackTrace();
        event.stackIndex = STACK_INDEX;
        if (isDebug) {
            consoleHandle.log(event);
        }
        String line;
        synchronized (diskFormat) {
            line = diskFormat.format(event, category != null ? category : LogHandle.TAG);
        }
        boolean flush;
        synchronized (cache) {
            cache.add(line);
            flush = cache.size() > cacheSize;
        }
        if (flush) {
            tryFlush();
        }
    }

    /**
     * Hands the cached lines to the writer thread; they are dropped when the interceptor refuses
     * the write.
     */
    public void tryFlush() {
        final List<String> lines;
        synchronized (cache) {
            if (cache.isEmpty()) {
                return;
            }
            lines = new ArrayList<>(cache);
            cache.clear();
        }
        writer.execute(() -> {
            if (interceptor != null && !interceptor.checkValidBeforeWrite()) {
                return;
            }
            try {
                for (String line : lines) {
                    writeLine(line);
                }
                onFlush();
                shrinkLogs(true);
            } catch (Exception ignored) {
                // A failed disk write must never break the caller.
            }
        });
    }
}
