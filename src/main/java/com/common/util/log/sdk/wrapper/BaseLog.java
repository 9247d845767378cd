/*
 * Chooses the log implementation and passes every setting to AbsBMLog.init, which installs it as
 * the shared static log; a later call replaces the earlier one.
 */
package com.common.util.log.sdk.wrapper;

import com.common.util.log.sdk.LogBase;
import com.common.util.log.sdk.NDateLogImpl;
import com.common.util.log.sdk.NLogImpl;

/**
 * 日志简单接口
 * 
 *
 */
public class BaseLog extends AbsBMLog {
	
	public static void initDateNLog(String processPrefix, String logDir, String logNamePrefix, int maxFileSize, 
			int maxFileCount, int cacheSize, boolean isDebug, LogBase.LogInterceptor interceptor){
		
		// NDateLogImpl rebuilds its file path from logNamePrefix on each write.
		init(new NDateLogImpl(), processPrefix, logDir, logNamePrefix, maxFileSize, maxFileCount, cacheSize, isDebug, interceptor);
	}
	
	public static void initNLog(String processPrefix, String logDir, String logNamePrefix, int maxFileSize, 
			int maxFileCount, int cacheSize, boolean isDebug, LogBase.LogInterceptor interceptor){
		
		// NLogImpl keeps writing to the single path set during init.
		init(new NLogImpl(), processPrefix, logDir, logNamePrefix, maxFileSize, maxFileCount, cacheSize, isDebug, interceptor);
	}
	
}
