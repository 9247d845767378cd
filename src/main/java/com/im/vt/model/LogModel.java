/*
 * Uploads a log file to a URL as a multipart form with a token header and a platform field, then
 * deletes the file. uploadLog blocks on the network call, so it must run off the main thread.
 */
package com.im.vt.model;

import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogModel extends AbsModel {

    private String TAG = "LogModel";

    public boolean uploadLog(String url, String logFileName, String token) {
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            File file = new File(logFileName);
            LogUtil.d(TAG,"uploadLog : url : "+url +" , file : "+logFileName+" , fileName : "+file.getName());
            RequestBody body = RequestBody.create(MediaType.parse("*/*"), file);
            // 创建RequestBody
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("multipartFile", file.getName(), body)
                    .addFormDataPart("platform", "android")
                    .build();
            // 创建Request
            Request request = new Request.Builder().header("token", token).url(url).post(requestBody).build();
            // This is a blocking call. An exception here or earlier returns false and leaves the
            // file in place.
            Response response = okHttpClient.newCall(request).execute();
            try {
                response.close();
            } catch (Exception e) {
            }
            // The file is deleted once any response arrives, so a non-200 reply also removes it.
            // Only status 200 returns true.
            file.delete();
            if (response.code() == 200) {
                LogUtil.d(TAG,"uploadLog success");
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

}
