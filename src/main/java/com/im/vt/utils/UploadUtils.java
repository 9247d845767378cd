/*
 * Uploads a list of local files and collects each result under the file's index in the list.
 * uploadFile and uploadLog store the file type and listener, then fetch upload settings from the
 * server with the user's token. For each non-empty path, the count is incremented and
 * realUploadTask starts either a direct HTTP upload (SELF type) run on RxJava or an OssUpload
 * transfer, stored in tasks under the index. Each success decrements the count, and the last one
 * reports urls. Any failure reports false with null and calls dispose, which cancels the remaining
 * tasks and drops the listener. The instance fields are not reset between calls, so a second batch
 * on the same instance shares the map and the count.
 */
package com.im.vt.utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.common.util.SimpleCallback;
import com.framework.mvp.model.AbsModel;
import com.google.gson.Gson;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.ChatModel;
import com.im.vt.model.OssUpload;
import com.im.vt.model.entity.AliyunOss;
import com.im.vt.model.entity.UpLoadRsp;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.FileSystem.FileSystemType;
import com.vt.common.proto.FileSystem.GetUploadInfoReq;
import com.vt.common.proto.FileSystem.GetUploadInfoRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadUtils {

    /**
     * On success, urls maps each uploaded path's index to its URL or OSS key, and skipped empty
     * paths have no entry. On failure, urls is null.
     */
    public interface OnUploadListener{
        void onUpload(boolean succ, ConcurrentHashMap<Integer, String> urls);
    }

    /**
     * Written from upload callbacks and read when the last task finishes.
     */
    private ConcurrentHashMap<Integer, String> urls = new ConcurrentHashMap<>(0);


    private OnUploadListener onUploadListener;

    /**
     * 0 means unset; only a nonzero value is passed on to OssUpload.
     */
    private long expireTime;

    //存放上传任务（Disposable 或 OSSAsyncTask）
    public ConcurrentHashMap<Integer,Object> tasks = new ConcurrentHashMap<>();

    private String fileTypeStr;


    /**
     * The number of started uploads not yet succeeded. It is incremented per started path and
     * decremented only on success.
     */
    private AtomicInteger taskCount = new AtomicInteger(0);

    /**
     * 获取上传文件信息
     */
    private void getUploadInfo(SimpleCallback<GetUploadInfoRsp> callBack){
        GetUploadInfoReq.Builder req = GetUploadInfoReq.newBuilder();
        // A server failure, or an exception thrown from the caller's onSuccess, is reported as an
        // upload failure through taskFinish(true).
        req.setMsg(VtUserCache.getInstance().getToken());
        AbsModel.getInstance(ChatModel.class).getUploadInfo(req, new BaseCallback<GetUploadInfoRsp>() {
            @Override
            public void onSucc(GetUploadInfoRsp response) {
                try{
                    callBack.onSuccess(response);
                } catch (Exception e){
                    e.printStackTrace();
                    taskFinish(true);
                }

            }

            @Override
            public void onFaild(String msg) {
                taskFinish(true);
            }
        });
    }

    public void uploadFile(List<String> pathList, String fileType,OnUploadListener onUploadListener){
        uploadFile(pathList,fileType,null,false, onUploadListener);
    }

    public void uploadFile(List<String> pathList, String fileType, boolean isAiData, OnUploadListener onUploadListener){
        uploadFile(pathList,fileType,null,isAiData, onUploadListener);
    }

    /**
     * 日志上传
     */
    public void uploadLog(List<String> pathList, String fileType, String info, OnUploadListener onUploadListener) {
        // Always uses the normal OSS setting and domain, passes info through as the object id, and
        // turns encryption and the fixed key off.
        fileTypeStr = fileType;
        this.onUploadListener = onUploadListener;
        getUploadInfo(new SimpleCallback<GetUploadInfoRsp>() {
            @Override
            public void onSuccess(GetUploadInfoRsp data) {
                // 获取上传任务的个数和域名返回
                StringBuilder domain = new StringBuilder();
                // A domain without a trailing '/' gets one appended, while an empty domain stays
                // empty.
                domain.append(data.getDomain());
                if(!TextUtils.isEmpty(data.getDomain()) && !data.getDomain().endsWith("/")){
                    domain.append("/");
                }
                // An empty list, or one whose paths are all empty, starts no task and leaves the
                // count at 0, so the listener is never called.
                for (int i = 0; i < pathList.size(); i++) {
                    String path = pathList.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        taskCount.incrementAndGet();
                        realUploadTask(path, i, data.getUploadUrl(), data.getAccessToken(),data.getType(),data.getSetting(), domain.toString(),info,false,false);
                    }
                }
            }
        });
    }

    public void uploadFile(List<String> pathList, String fileType, String info, boolean isAiData, OnUploadListener onUploadListener){
        fileTypeStr = fileType;
        this.onUploadListener = onUploadListener;
        getUploadInfo(new SimpleCallback<GetUploadInfoRsp>() {
            @Override
            public void onSuccess(GetUploadInfoRsp data) {
                //ai数据使用ai配置上传  支持的前提：ai配置不为空，转化对象为AliyunOss不为空且域名不为空
                String domainUrl = data.getDomain();//oss域名
                String setting = data.getSetting();//普通文件oss配置
                String aiSetting = data.getAiSetting();//ai文件oss配置
                // AI data switches to the AI setting and its domain only when aiSetting parses
                // into an AliyunOss with a non-empty domain; otherwise the normal setting and
                // domain are kept.
                if (isAiData && !TextUtils.isEmpty(aiSetting)) {
                    AliyunOss oss = AppUtil.fromJson(aiSetting, AliyunOss.class);
                    if (oss != null && !TextUtils.isEmpty(oss.getDomain())) {
                        domainUrl = oss.getDomain();
                        setting = aiSetting;
                    }
                }
                // 获取上传任务的个数和域名返回
                StringBuilder domain = new StringBuilder();
                domain.append(domainUrl);
                if(!TextUtils.isEmpty(domainUrl) && !domainUrl.endsWith("/")){
                    domain.append("/");
                }
                for (int i = 0; i < pathList.size(); i++) {
                    String path = pathList.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        taskCount.incrementAndGet();
                        // The index i is used even when earlier paths were skipped, so result keys
                        // match positions in pathList.
                        realUploadTask(path, i, data.getUploadUrl(), data.getAccessToken(),data.getType(),setting, domain.toString(),info);
                    }
                }
            }
        });
    }

    private void realUploadTask(String path, int pos, String url, String token, FileSystemType type, String setting, String domain, String videoId) {
        realUploadTask(path,pos,url,token,type,setting,domain,videoId,false,false);
    }

    private void realUploadTask(String path, int pos, String url, String token,FileSystemType type,String setting,String domain,String videoId,boolean isEncrypted,boolean isFixedSecretKey) {
        // The id given by the caller is used when present; otherwise a nanoTime string is used.
        // Only the OSS branch uses it.
        String uuid = videoId;
        if (TextUtils.isEmpty(videoId)){
            uuid = System.nanoTime() + "";
        }
        // Emitting true counts as success. Emitting false, or any error, counts as failure, and
        // both cases remove the task entry first.
        if (type == FileSystemType.SELF){
            Disposable disposable = uploadSFileTask(path, pos,url, token,type,setting)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean o) throws Exception {
                            tasks.remove(pos);
                            taskFinish(!o);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            tasks.remove(pos);
                            taskFinish(true);
                        }
                    });
            tasks.put(pos,disposable);
        } else {
            OssUpload ossUpload = new OssUpload();
            // With expireTime left at 0, setExpireTime is not called on the OssUpload.
            if (expireTime != 0){//存在过期时间
                ossUpload.setExpireTime(expireTime);
            }
            ossUpload.fileTypeStr = fileTypeStr;
            try {
                OSSAsyncTask task = ossUpload.uploadFileByAliyunOSS(setting, path, isEncrypted ? OssUpload.Encrypted : OssUpload.NoEncrypted, isFixedSecretKey, uuid, domain, new OssUpload.OSSCompleted() {
                    @Override
                    public void onFailure() {
                        tasks.remove(pos);
                        taskFinish(true);
                    }

                    @Override
                    public void onSuccess(String ossKey, String objUrl, String objectKey) {
                        try{
                            // The map stores the ossKey, not objUrl; an exception while recording
                            // it is reported as a failure.
                            urls.put(pos, ossKey);
                            tasks.remove(pos);
                            taskFinish(false);
                        } catch (Exception e){
                            tasks.remove(pos);
                            taskFinish(true);
                        }
                    }
                }, null);

                //将上传task存入tasks
                tasks.put(pos,task);
            }catch (Exception e){
                // An exception thrown while starting the OSS upload counts as a failure of the
                // whole batch.
                tasks.remove(pos);
                taskFinish(true);
            }
        }
    }

    /**
     * For example, 3 paths set the count to 3, and three successes take it to 2, 1 and 0, so the
     * listener fires once with all three entries. On failure, dispose clears the listener, so
     * later failures in the same batch report nothing.
     */
    private void taskFinish(boolean upfail) {
        if (upfail){
            if (onUploadListener != null){
                onUploadListener.onUpload(false,null);
            }
            dispose();
        } else {
            if (taskCount.decrementAndGet() == 0){
                if (onUploadListener != null){
                    onUploadListener.onUpload(true,urls);
                }
            }
        }
    }

    /**
     * 上传到自己服务器
     */
    private Observable<Boolean> uploadSFileTask(String path, int pos, String url, String token, FileSystemType type, String ret) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                File upfile = new File(path);
                // The whole file is sent as an octet-stream body, with the token, the caller's
                // file type and the file extension as headers. execute blocks, which is why
                // subscription runs on a new thread while results are delivered on the main
                // thread.
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), upfile);
                Request.Builder requestBuilder = new Request.Builder().url(url).post(body);
                requestBuilder.addHeader("token",token);

                requestBuilder.addHeader("type",fileTypeStr);
                requestBuilder.addHeader("fileType",FileUtils.getExtension(path));
                Request request = requestBuilder.build();
                Response response = new OkHttpClient().newBuilder().build().newCall(request).execute();
                int status = response.code();
                // Only HTTP 200 with a readable data URL emits true. A missing data field is
                // caught and falls through to emit false. A body Gson cannot parse, or an I/O
                // error from execute, throws outside the try and reaches the error consumer, which
                // also reports failure.
                if (status == 200){
                    UpLoadRsp upLoadRsp = new Gson().fromJson(response.body().string(), UpLoadRsp.class);
                    try {
                        urls.put(pos,upLoadRsp.getData().getUrl());
                        emitter.onNext(true);
                        emitter.onComplete();
                        return;
                    }catch (Exception e){

                    }
                }
                response.body().close();
                emitter.onNext(false);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消所有上传任务并移除监听
     */
    public void dispose() {
        // Each stored task is cancelled according to its type, and entries stay in the map.
        // Clearing the listener afterwards means later taskFinish calls report nothing.
        Iterator<Map.Entry<Integer, Object>> it = tasks.entrySet().iterator();
        ConcurrentHashMap<Integer, Object> error = new ConcurrentHashMap<>();
        while (it.hasNext()) {
            Map.Entry<Integer, Object> map = it.next();
            if (map.getValue() != null) {
                if(map.getValue() instanceof Disposable){
                    Disposable disposable = (Disposable) map.getValue();
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }else if(map.getValue() instanceof OSSAsyncTask){
                    OSSAsyncTask ossAsyncTask = (OSSAsyncTask) map.getValue();
                    if (ossAsyncTask != null && !ossAsyncTask.isCanceled()) {
                        ossAsyncTask.cancel();
                    }
                }
            }
        }
        this.onUploadListener = null;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Read in realUploadTask, so it takes effect only for tasks started after it is set.
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

}
