/*
 * Sends app-list and music-list requests through IMClient and, as a MediaContentProvider, turns
 * music replies into Music entities for a MusicCallback. getHeader and sendTask repeat the ones in
 * AppModel, and getAppList sends the same request to the same path. The two music methods build a
 * GetMusicListReq with no header, send it to the same path and convert the reply the same way.
 * They differ only in whether a name filter is set.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.framework.mvp.model.AbsModel;
import com.google.protobuf.GeneratedMessageLite;
import com.im.imlib.RequestCallback;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.config.MediaContentProvider;
import com.im.vt.media.model.entity.Music;
import com.im.vt.media.model.listener.MusicCallback;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.vt.common.proto.Common;
import com.vt.common.proto.FileSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件模块网络请求
 */

public class CameraModel extends AbsModel implements MediaContentProvider {
    /**
     * The header stays empty unless VtUserCache has a non-empty identifier; in this class only
     * getAppList uses it.
     */
    private Common.Header.Builder getHeader() {
        Common.Header.Builder header = Common.Header.newBuilder();
        VtUserCache loginModel = VtUserCache.getInstance();
        if (loginModel != null && !TextUtils.isEmpty(loginModel.getIdentifier())) {

            header.setIdentifier(loginModel.getIdentifier());
            header.setVersion("1.0.9");
            header.setPlatform("Android");
            header.setLanguage(LocalManageUtil.getSetLanguageLocale(App.getContext()).getLanguage());//当前语言
            header.setDeviceId(loginModel.getDeviceId());
        }
        return header;
    }
    private void sendTask(final GeneratedMessageLite.Builder msg, RequestCallback callback, String address) {
        IMClient.sendTask(address, null,msg, callback);
    }

    /**
     * 获取App列表
     * @param time
     * @param callback
     */
    public void getAppList(String appName,int time,int type,int appType,BaseCallback<com.vt.common.proto.App.GetAppListRsp> callback)
    {
        com.vt.common.proto.App.GetAppListReq.Builder req = com.vt.common.proto.App.GetAppListReq.newBuilder();
        req.setHeader(getHeader());
        if(appName!=null)
        req.setName(appName);
        // time becomes the page number and type the page size.
        req.setPage(time);
        req.setPageSize(type);
        req.setTypeValue(appType);
        sendTask(req,callback,"/app/getAppList");
    }

    @Override
    public void getMusicList(int page, int pageSize, final MusicCallback callback) {
        FileSystem.GetMusicListReq.Builder req = FileSystem.GetMusicListReq.newBuilder();
        req.setPage(page);
        req.setPageSize(pageSize);
        sendTask(req, new BaseCallback<FileSystem.GetMusicListRsp>() {
            @Override
            public void onFaild(String errMsg) {
                callback.onFail();
            }

            @Override
            public void onSucc(FileSystem.GetMusicListRsp rsp) {
                // Maps each MusicInfo to a Music that carries only name and url, keeping server
                // order; an empty reply yields an empty list, not a failure.
                List<FileSystem.MusicInfo> list = rsp.getMusicInfoList();
                List<Music> musicList = new ArrayList<>();
                for (FileSystem.MusicInfo musicInfo : list) {
                    Music music = new Music();
                    music.setName(musicInfo.getName());
                    music.setUrl(musicInfo.getUrl());
                    musicList.add(music);
                }
                callback.onSuccess(musicList);
            }
        }, "/file/getMusicList");
    }

    @Override
    public void searchMusicList(int page, int pageSize, String keyword, final MusicCallback callback) {
        // Same request as getMusicList plus a name filter; keyword goes straight to the protobuf
        // setter, so it must not be null.
        FileSystem.GetMusicListReq.Builder req = FileSystem.GetMusicListReq.newBuilder();
        req.setPage(page);
        req.setName(keyword);
        req.setPageSize(pageSize);
        sendTask(req, new BaseCallback<FileSystem.GetMusicListRsp>() {
            @Override
            public void onFaild(String errMsg) {
                callback.onFail();
            }

            @Override
            public void onSucc(FileSystem.GetMusicListRsp rsp) {
                // Conversion is identical to getMusicList: name and url per entry, order kept, and
                // an empty reply is passed on as an empty list.
                List<FileSystem.MusicInfo> list = rsp.getMusicInfoList();
                List<Music> musicList = new ArrayList<>();
                for (FileSystem.MusicInfo musicInfo : list) {
                    Music music = new Music();
                    music.setName(musicInfo.getName());
                    music.setUrl(musicInfo.getUrl());
                    musicList.add(music);
                }
                callback.onSuccess(musicList);
            }
        }, "/file/getMusicList");
    }
}
