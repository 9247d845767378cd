/*
 * Uploads one local file through UploadUtils and reports the result through an
 * OssUpload.OSSCompleted callback. Each call wraps the single path in a one-element list, starts a
 * new UploadUtils, and adapts its listener: on success it passes the map entry under key 0 as the
 * first argument of onSuccess, with the other two arguments null, and on failure it calls
 * onFailure. The singleton holds no upload state, so calls do not share anything.
 */
package com.im.vt.utils;

import com.im.vt.model.OssUpload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UploadloadUtils {

    public static final String FILE_TYPE_AVATAR = "avatar"; //头像
    public static final String FILE_TYPE_CLIENT_LOG = "client-log/Android";//日志
    //动态
    public static final String FILE_TYPE_MOMENT = "moment";
    public static final String FILE_TYPE_THUMB = "thumb";
    //博客
    public static final String FILE_TYPE_BLOG = "blog";
    //表情
    public static final String FILE_TYPE_EMOTION = "emotion";
    //意见反馈
    public static final String FILE_TYPE_FEEDBACK = "feedback";

    /**
     * Created lazily by getInstance on first use; the class has no other fields, so any instance
     * behaves the same.
     */
    private static UploadloadUtils instance;

    public static UploadloadUtils getInstance() {
        if(null == instance) {
            instance = new UploadloadUtils();
        }
        return instance;
    }

    private UploadloadUtils(){

    }

    /**
     * The id and file type are passed through unchanged; the fourth argument to
     * UploadUtils.uploadFile is fixed at false for this path.
     */
    public void uploadFile(String iconPath, String fileTypeStr, String id, OssUpload.OSSCompleted ossCompleted){
        UploadUtils uploadUtils =  new UploadUtils();
        List<String> path  =  new ArrayList<>();
        path.add(iconPath);
        uploadUtils.uploadFile(path, fileTypeStr, id, false, new UploadUtils.OnUploadListener() {
            @Override
            public void onUpload(boolean isSucc, ConcurrentHashMap<Integer, String> pathList) {
                // With a null callback the upload still runs but its result is dropped.
                if (null != ossCompleted) {
                    if(isSucc){
                        // Only one path was submitted, so the result is read from the entry under
                        // key 0 of the returned map.
                        ossCompleted.onSuccess(pathList.get(0) ,null ,null);
                    }
                    else
                    ossCompleted.onFailure();
                }
            }

        });

    }

    public void uploadLog(String iconPath, String fileTypeStr, String id, OssUpload.OSSCompleted ossCompleted){
        UploadUtils uploadUtils =  new UploadUtils();
        // Same adaptation as uploadFile, but through UploadUtils.uploadLog; the single path is
        // passed as an immutable singleton list.
        uploadUtils.uploadLog(Collections.singletonList(iconPath), fileTypeStr, id, (isSucc, pathList) -> {
            if (null != ossCompleted) {
                if(isSucc){
                    ossCompleted.onSuccess(pathList.get(0) ,null ,null);
                }
                else
                    ossCompleted.onFailure();
            }
        });

    }

    /**
     * Shortcut for uploadFile with a null id.
     */
    public void uploadload(String iconPath, String fileTypeStr, OssUpload.OSSCompleted ossCompleted){
        uploadFile(iconPath, fileTypeStr, null, ossCompleted);
    }
}
