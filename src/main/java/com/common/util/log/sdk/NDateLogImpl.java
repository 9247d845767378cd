/*
 * Appends each line to a file path rebuilt from the stored directory and prefix on every write,
 * rather than one fixed at init.
 */
package com.common.util.log.sdk;

import com.common.util.FileUtils;

import java.io.File;

/**
 * 日期日志实现类
 * 
 *
 */
public class NDateLogImpl extends NLogImpl {

	private String logDir;
	private String logNamePrefix;
	
	@Override
	public void writeLine(String line) {
		logFilePath = logDir + File.separator + LogFormat.getLogFileName(logNamePrefix);
		FileUtils.appendFile(line, logFilePath);
	}
	@Override
	public void init(String logDir, String logNamePrefix, int maxFileSize, 
		int maxFileCount, final int cacheSize, final boolean isDebug, LogBase.LogInterceptor interceptor) {
		// Kept so writeLine can recompute the path; the parent only gets the name computed here at
		// init.
		this.logDir = logDir;
		this.logNamePrefix = logNamePrefix;
		super.init(logDir, LogFormat.getLogFileName(logNamePrefix), maxFileSize, maxFileCount,cacheSize, isDebug, interceptor);
	}
}
