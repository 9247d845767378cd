/*
 * Manages sticker packages. It fetches the user's package list and each package's emoji details
 * from the server, downloads a package's GIFs through Glide on one background thread, and uploads
 * custom stickers. A download starts at addTasker, which registers the package in a map keyed by
 * its uuid string, fetches the details and then queues a DownloadTask. The task reports progress
 * after each file, and downloadSuccess then confirms with the server, caches the package and
 * notifies observers. Any failure goes through downloadFaild, which drops the map entry so the
 * package can be started again, while initEmotion rebuilds the local cache for every package plus
 * the custom one.
 */
package com.im.vt.model.emoticon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.common.component.glide.GlideManager;
import com.common.component.glide.OssGifTarget;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.model.EmoticonCacheModel;
import com.im.vt.model.EmoticonModel;
import com.im.vt.model.OssUpload;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.UploadloadUtils;
import com.vt.common.proto.Emoticon;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sj.keyboard.data.EmoticonEntity;

public class EmoticonManager {
    private   String  TAG =  "EmoticonManager";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    public   static volatile EmoticonManager instance;
    /**
     * With a single thread, queued packages download one after another in submission order, and
     * the blocking Glide waits stay off the caller's thread.
     */
    private  ExecutorService executorService =  Executors.newSingleThreadExecutor();
    /**
     * Maps the string form of a package uuid to its task. An entry's presence is what
     * isDownLoading treats as "in progress".
     */
    private   ConcurrentHashMap<String ,DownloadTask> taskConcurrentHashMap = new  ConcurrentHashMap<>() ;
    private  EmoticonManager(){
    }
    /**
     * Creates the instance lazily, once; the lock is taken only while the field is still null.
     */
    public  static  EmoticonManager getInstance(){
        if(null == instance){
            synchronized (EmoticonManager.class) {
                if (null == instance) {
                    instance = new EmoticonManager();
                }
            }
        }
        return   instance;
    }
    private   void   downloadFaild( EmoticonPackage emoticonPackage  ){
        // Removing the entry first lets a later addTasker for the same package start over; the
        // flag is set before notifying so observers see the failed state.
        removeTasker(emoticonPackage);
        emoticonPackage.setDownloadFaild(true);
        VTUIHelper.getInstance().getEmoticonObervable().notifyAttachmentProgressToObserver(emoticonPackage);
    }
    /**
     * Runs after every file has been fetched. The package is marked downloaded only once the
     * server confirms, and a server error is reported as a download failure.
     */
    private   void   downloadSuccess(EmoticonPackage listBean ){
        AbsModel.getInstance(EmoticonModel.class).downloadEmoticonPackage(listBean.getUuid(), new BaseCallback<Emoticon.DownloadPackageRsp>() {
            @Override
            public void onFaild(String error) {
                super.onFaild(error);
                downloadFaild(listBean);
            }
            @SuppressLint("CheckResult")
            @Override
            public void onSucc(Emoticon.DownloadPackageRsp org) {
                removeTasker(listBean);
                listBean.setDownload(true);
                //表情包下载成功，本地缓存
                listBean.setDownloadFaild(false);
                // Observers are notified only when the cache write emits true. Otherwise the map
                // entry is already gone and the flags are set, but the UI hears nothing.
                AbsModel.getInstance(EmoticonCacheModel.class).addEmoticonPackage(listBean).subscribe(
                        b ->{
                            if ( b){
                                VTUIHelper.getInstance().getEmoticonObervable().notifyAttachmentProgressToObserver(listBean);
                                VTUIHelper.getInstance().getEmoticonObervable().notifyEmoticonAddToObserver(listBean);
                            }
                        }
                );
            }
        });
    }
    /**
     * Runs on the executor and expects the package's emoji list to be set, as addTasker does in
     * its detail callback; a null list throws and is caught below as a failure.
     */
    public class DownloadTask   implements Runnable{
           public  EmoticonPackage emoticonPackage;
           public   DownloadTask( EmoticonPackage emoticonPackage){
                   this.emoticonPackage = emoticonPackage;
           }
           @Override
           public void run() {
               try {
                   for (int i = 0 ; i < emoticonPackage.getList().size(); i ++){
                       EmoticonEntity entity = emoticonPackage.getList().get(i);
                       // the result is not checked; progress advances either way
                       downloadFile(entity.getIconUri());
                       LogUtil.d(TAG , "DownloadTask  count " +  i);
                       // Both flags are reset on every step so observers show the package as in
                       // progress. For a package of 3 emojis, progress goes 1, 2, 3, with one
                       // notification each.
                       emoticonPackage.setDownload(false);
                       emoticonPackage.setDownloadFaild(false);
                       emoticonPackage.setProgress(i + 1);
                       VTUIHelper.getInstance().getEmoticonObervable().notifyAttachmentProgressToObserver(emoticonPackage);
                   }
                   // Reached only if no exception escaped the loop.
                   downloadSuccess(emoticonPackage);
               }catch (Exception e){
                   LogUtil.d(TAG,"startDownloadTask 失败 Exception "+e.getMessage());
                   downloadFaild(emoticonPackage);
               }
           }
    }
    /**
     * Blocks until Glide has loaded the GIF, which fills Glide's cache for later display calls.
     * Any exception, including one from get, yields false.
     */
    private   boolean    downloadFile(String url) {
        try {
            FutureTarget<GifDrawable> future = Glide.with(App.getContext())
                    .asGif()
                    .load(url)
                    .submit();
            try {
                future.get();
            } finally {
                // In finally so the request is released even when get throws.
                Glide.with(App.getContext()).clear(future);
            }
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG,"downloadFile error " +e.getMessage());
            return false;
        }
    }
    public void  loadEmoticonUrl(Context context, String url, OssGifTarget target) {
        LogUtil.d(TAG, "loadEmoticonUrl : " + url);
        // Both overloads delegate to GlideManager and differ only in the kind of target.
        GlideManager.loadOssGifImage(context, url, target);
    }

    public  void  loadEmoticonUrl(Context context, String url, ImageView target){
        LogUtil.d(TAG, "loadEmoticonUrl : " + url);
        GlideManager.loadOssGifImage(context, url, target);
    }
    public void  addEmoticon(String path, int w, int h, AddEmoticonListener callback)  {
        // The local file is uploaded first, and only the resulting URL is registered on the
        // server. An upload failure reaches the callback, which may be null.
        UploadloadUtils.getInstance().uploadload(path, "emotion", new OssUpload.OSSCompleted() {
            @Override
            public void onSuccess(String url, String digest, String key) {
                addEmoticonToServer(url, w, h,callback);
            }
            @Override
            public void onFailure() {
                if ( null != callback){
                    callback.onFaild();
                }
            }
        });
    }
    public   void   addEmoticonToServer(String url, int w, int h,  AddEmoticonListener callback){
        AbsModel.getInstance(EmoticonModel.class).addCustomEmoticon(url, w, h,new BaseCallback<Emoticon.AddCustomRsp>() {
            @Override
            public void onFaild(String error) {
                super.onFaild(error);
                if ( null != callback){
                    callback.onFaild();
                }
            }

            @Override
            public void onSucc(Emoticon.AddCustomRsp org) {
                Emoticon.Emoji emoji = org.getEmoji();
                // The GIF URL fills both URI slots, and the entity is filed under CUSTOM_ID rather
                // than a system package id.
                EmoticonEntity emoticonEntity = new EmoticonEntity(emoji.getGifUrl(),emoji.getGifUrl(),emoji.getId(),EmoticonCacheModel.CUSTOM_ID,emoji.getName(),emoji.getWidth(),emoji.getHeight());
                if ( null != callback){
                    // The caller is told of success before the local cache write has finished.
                    callback.onSuccess(emoticonEntity);
                }
                AbsModel.getInstance(EmoticonCacheModel.class).addCustomEmoticon(emoticonEntity).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The toast and the notification run whatever Boolean the cache emits.
                        // Observers receive a new package that carries only the custom uuid.
                        Utils.toast(App.getContext().getString(R.string.add_emoticon_sc));
                        EmoticonPackage  emoticonPackage = new EmoticonPackage();
                        emoticonPackage.setUuid(EmoticonCacheModel.CUSTOM_ID);
                        VTUIHelper.getInstance().getEmoticonObervable().notifyEmoticonAddToObserver(emoticonPackage);
                    }
                } );
            }
        });
    }
    private   void   addTasker(EmoticonPackage emoticonPackage,  DownloadTask downloadTask){
         // put replaces any task already stored under the same uuid.
         taskConcurrentHashMap.put(emoticonPackage.getUuid() +"",downloadTask);
    };
    /**
     * Ignored while the package is already in the map. A first task is stored at once, so the
     * package counts as in progress during the detail request and a repeated call does nothing.
     */
    public  void    addTasker(EmoticonPackage emoticonPackage){
        if (!isDownLoading(emoticonPackage)){
            addTasker(emoticonPackage,new DownloadTask(emoticonPackage));
            getEmoticonPackageDetail(emoticonPackage.getUuid(), new EmoticonDetailListener() {
                @Override
                public void onFaild() {
                        downloadFaild(emoticonPackage);
                }

                @Override
                public void onSuccess(List<EmoticonEntity> list) {
                    emoticonPackage.setDownloadFaild(false);
                    emoticonPackage.setProgress(0);
                    // Progress is reset to 0 and the fetched list is attached before the package
                    // is queued. A fresh task for the same package then replaces the placeholder
                    // entry.
                    emoticonPackage.setList(list);
                    DownloadTask  downloadTask = new DownloadTask(emoticonPackage);
                    addTasker(emoticonPackage,downloadTask);
                    VTUIHelper.getInstance().getEmoticonObervable().notifyAttachmentProgressToObserver(emoticonPackage);
                    // Observers have already been notified with progress 0 before any file is
                    // fetched.
                    executorService.execute(downloadTask);
                }
            });
        }
    }
    private   void   removeTasker(EmoticonPackage emoticonPackage){
            taskConcurrentHashMap.remove(emoticonPackage.getUuid() +"");
    };
    /**
     * Result callbacks used by the server-facing methods below; each method checks for a null
     * listener before calling it.
     */
    public   interface    EmoticonPackageListener{
            void onFaild();
            void onSuccess(List<EmoticonPackage> packages);
    };
    public   interface    EmoticonDetailListener{
        void onFaild();
        void onSuccess(List<EmoticonEntity> packages);
    };
    public   interface    AddEmoticonListener{
        void onFaild();
        void onSuccess(EmoticonEntity emoticonEntity);
    };
    /**
     * Holds from addTasker until removeTasker runs, either in downloadFaild or after the server
     * confirms a download.
     */
    public  boolean  isDownLoading(EmoticonPackage emoticonPackage){
        return taskConcurrentHashMap.containsKey(emoticonPackage.getUuid() +"");
    };
    public   void   getDownloadEmoticonList( EmoticonPackageListener packageListener){
        AbsModel.getInstance(EmoticonModel.class).getDownloadEmoticonList(new BaseCallback<Emoticon.DownloadedListRsp>() {

            @Override
            public void onFaild(String error) {
                super.onFaild(error);
                if ( null != packageListener){
                    packageListener.onFaild();
                }
            }

            @Override
            public void onSucc(Emoticon.DownloadedListRsp org) {
                // Built packages carry no emoji list yet; only the icon, downloaded flag, id and
                // name come from the server.
                List<Emoticon.SystemPackage> systemPackages  =  org.getPackageList();
                // An ArrayList, so initEmotion can append the custom package to it.
                List<EmoticonPackage> datas =  new ArrayList<>();
                for (Emoticon.SystemPackage systemPackage : systemPackages){
                    EmoticonPackage  emoticonPackage = new EmoticonPackage();
                    emoticonPackage.setUrl(systemPackage.getIconImg());
                    emoticonPackage.setDownload(systemPackage.getDownloaded());
                    emoticonPackage.setUuid(systemPackage.getId());
                    emoticonPackage.setName(systemPackage.getName());
                    datas.add(emoticonPackage);
                }
                if ( null != packageListener){
                    packageListener.onSuccess(datas);
                }
            }
        });
    }
    public   void   getEmoticonPackageDetail( long  packageId ,EmoticonDetailListener detailListener){
         AbsModel.getInstance(EmoticonModel.class).getEmoticonDetail(packageId, new BaseCallback<Emoticon.DetailRsp>() {

             @Override
             public void onSucc(Emoticon.DetailRsp org) {
                 List<Emoticon.Emoji> emojis =  org.getEmojiList();
                 List<EmoticonEntity>  list = new ArrayList<>();
                 for (Emoticon.Emoji emoji :  emojis){
                     // Each emoji's GIF URL fills both URI slots, and the requested package id is
                     // stamped onto every entity.
                     list.add(new EmoticonEntity(emoji.getGifUrl(),emoji.getGifUrl(),emoji.getId(),packageId,emoji.getName(),emoji.getWidth(),emoji.getHeight()));
                 }
                 if ( null != detailListener){
                     detailListener.onSuccess(list);
                 }
             }

             @Override
             public void onFaild(String error) {
                 super.onFaild(error);
                 if ( null != detailListener){
                     detailListener.onFaild();
                 }
             }
         });
    }
    /**
     * Refreshes the cache for all server packages plus the custom one. Failures are only logged,
     * and the UI is not notified.
     */
    public void   initEmotion(){
        LogUtil.d(TAG,"initEmotion");
        getDownloadEmoticonList(new EmoticonPackageListener() {
            @Override
            public void onFaild() {
                LogUtil.d(TAG,"initEmotion faild");
            }
            @Override
            public void onSuccess(List<EmoticonPackage> emoticonPackages) {
                EmoticonPackage   emoticonPackage = new EmoticonPackage();
                             emoticonPackage.setUuid(EmoticonCacheModel.CUSTOM_ID);
                // Adds the custom package so its emojis are fetched and cached in the same pass.
                emoticonPackages.add(emoticonPackage);
                for (EmoticonPackage pkg : emoticonPackages){
                    getEmoticonPackageDetail(pkg.getUuid(), new EmoticonDetailListener() {
                        @Override
                        public void onFaild() {
                            LogUtil.d(TAG,"initEmotion faild");
                        }

                        @Override
                        public void onSuccess(List<EmoticonEntity> list) {
                            //加载表情包，从表情包id 获取到具体的表情信息，然后持久化到数据库中
                            AbsModel.getInstance(EmoticonCacheModel.class)
                                    .removeEmoticonPackage(pkg.getUuid()).subscribe(
                                    b -> {
                                        // The new list is attached and saved only after the old
                                        // cached copy's removal emits, so the add never races the
                                        // remove.
                                        pkg.setList(list);
                                        AbsModel.getInstance(EmoticonCacheModel.class).addEmoticonPackage(pkg).subscribe();
                                    }
                            );
                        }
                    });
                }
            }
        });
    }
}
