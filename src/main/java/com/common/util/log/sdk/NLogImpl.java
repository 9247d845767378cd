/*
 * Appends lines to the one path held in LogBase, shrinks old files only when a new log starts, and
 * does nothing on flush or close.
 */
package com.common.util.log.sdk;

import com.common.util.FileUtils;

/**
 * 无日期日志实现类
 * 
 *
 */
public class NLogImpl extends LogBase {

	/**
	 * 写一行数据到文件
	 */
	@Override
	public void writeLine(String line){
		FileUtils.appendFile(line, logFilePath);
	}

	@Override
	public void shrinkLogs(boolean newLog) {
		if(newLog){
			FileUtils.shrink(logFilePath, maxFileCount, maxFileSize);
		}
	}
	
	@Override
	public void onFlush(){
		
	}
	
	@Override
	public void onClose(){
		
	}

}
