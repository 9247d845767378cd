/*
 * Holds one process-wide LogBase and a process label in static fields; init must run first,
 * because the logging and flush calls do nothing while the log is null. Each tag gets the process
 * label in front before it reaches LogBase.log.
 */
package com.common.util.log.sdk.wrapper;

import android.text.TextUtils;

import com.common.util.log.LogLevel;
import com.common.util.log.StackTraceUtil;
import com.common.util.log.sdk.LogBase;

/**
 * 简单日志封装
 * 
 *
 */
public abstract class AbsBMLog {
	
	private static String process;
	
	private static LogBase log;

	public static LogBase getLog(){
		return log;
	}
	
	public static void tryFlush(){
		if(log != null){
			log.tryFlush();
		}
	}
	
	public static void init(LogBase logImpl, String process, String logDir, 
			String logNamePrefix, int maxFileSize, int maxFileCount, int cacheSize, boolean isDebug, LogBase.LogInterceptor interceptor){
		log = logImpl;
		
		AbsBMLog.process = process;
		
		logImpl.init(logDir,logNamePrefix,maxFileSize,maxFileCount,cacheSize,isDebug,interceptor);
	}
	
	public static String getExceptionLog(String annotation, Throwable tr) {
		return annotation + "\nBe Caught exception: " + StackTraceUtil.getStackTraceString(tr);
	}
	
	public static String buildTag(String tag){
		// For example, process "main" and tag "Net" give "[main]Net"; a null or empty process
		// leaves the tag unchanged.
		if(!TextUtils.isEmpty(process)){
			tag = "[" + process + "]" + tag;
		}
		
		return tag;
	}
	
	public static void commonLog(LogLevel level, String category, String tag, String content){
		if(log != null){
			log.log(level, category, buildTag(tag), content);
		}
	}
	
	public static void commonLog(LogLevel level, String tag, String content){
		if(log != null){
			// Same as the four-argument form, with a null category.
			log.log(level, null, buildTag(tag), content);
		}
	}
}
