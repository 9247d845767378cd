/*
 * Declares attachment handling for chat messages: uploading with an upload listener, checking
 * whether a message's attachment file exists, and queueing downloads, either plainly or
 * automatically with a download listener, plus cancelling the automatic downloads.
 */
package com.im.vt.model.IModel;

import com.im.vt.model.AttachmentManager;
import com.im.vt.ui.chat.msg.IMMessage;

public interface IAttach {

    //上传
    public void upload(IMMessage message, AttachmentManager.UploadListener callback);

    /**
     * 检测 附件是否存在
     */
    boolean checkAttachFileExists(IMMessage message, boolean forceUpdate);

    boolean checkAttachFileExists(IMMessage message);

    /**
     * 加入下载队列
     */
    void addDownloadTask(IMMessage message);

    /**
     * 加入视频 图片消息数据自动下载队列
     */
    void addAutoDownloadTask(IMMessage message, boolean isHead, AttachmentManager.DownloadListener listener);

    void addAutoDownloadTask(IMMessage message, AttachmentManager.DownloadListener listener);

    /**
     * 加入视频 图片消息数据自动下载队列
     */
    void addImgVideoDownloadTask(IMMessage message, boolean isHead);
    void cancelAutoDownloadTask();
}
