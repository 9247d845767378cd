package com.im.vt.ui.mine.settings.general;

import android.content.Context;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.MessageRealm;
import com.im.vt.db.rxRealm.RealmObservable;
import com.im.vt.model.MessageModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage work for DataStorageActivity: the size of the app's cache folders, clearing them, and
 * deleting every locally stored chat message with its attachment files. All of it runs off the
 * main thread and reports back on it.
 */
public class DataStroragePresenter extends BasePresenter<DataStorageActivity> {

    /**
     * Holds the gesture lock hash (ACache), so clearing the cache must keep it.
     */
    private static final String KEEP_DIR = "ACache";

    private List<File> cacheDirs() {
        Context context = getView().getApplicationContext();
        List<File> dirs = new ArrayList<>();
        dirs.add(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            dirs.add(context.getExternalCacheDir());
        }
        dirs.add(new File(AppConfig.getCachePath()));
        return dirs;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!KEEP_DIR.equals(child.getName())) {
                    size += sizeOf(child);
                }
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds but keeps the folder itself.
     */
    private static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (KEEP_DIR.equals(child.getName())) {
                continue;
            }
            if (child.isDirectory()) {
                clearDir(child);
            }
            child.delete();
        }
    }

    public Observable<Long> getCacheSize() {
        List<File> dirs = cacheDirs();
        return Observable.fromCallable(() -> {
            long size = 0;
            for (File dir : dirs) {
                size += sizeOf(dir);
            }
            return size;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> clearCache() {
        List<File> dirs = cacheDirs();
        return Observable.fromCallable(() -> {
            for (File dir : dirs) {
                clearDir(dir);
            }
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> clearChatMsg() {
        MessageModel messageModel = AbsModel.getInstance(MessageModel.class);
        return RealmObservable.createObservable(realm -> {
            RealmResults<MessageRealm> results = realm.where(MessageRealm.class).findAll();
            // Attachment paths are only readable from the rows, so the files go first.
            for (MessageRealm messageRealm : realm.copyFromRealm(results)) {
                messageModel.delAttachFile(messageRealm);
            }
            results.deleteAllFromRealm();
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
