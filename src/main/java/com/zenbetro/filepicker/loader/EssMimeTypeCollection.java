/*
 * Runs a CatogryTypeLoader query for a picker page through the activity's LoaderManager. Call
 * onCreate first, then load for each query. The loader manager then calls onCreateLoader with the
 * bundled type and sort, and later onLoadFinished, which turns the cursor into EssFile items for
 * the callbacks. onPause destroys the current loader, and onDestroy does the same and also drops
 * the callbacks.
 */
package com.zenbetro.filepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zenbetro.filepicker.model.EssFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the phone's files of one category from the media store through the activity's
 * LoaderManager and hands them over as EssFile lists.
 */
public class EssMimeTypeCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String ARGS_FILE_TYPE = "args_file_type";
    private static final String ARGS_SORT_TYPE = "args_sort_type";

    /**
     * The activity is held weakly so a pending loader does not keep it alive; onLoadFinished
     * delivers nothing once it is gone.
     */
    private WeakReference<Context> mContext;
    private LoaderManager mLoaderManager;
    private EssMimeTypeCallbacks mCallbacks;
    /**
     * -1 means no load has started yet, so onPause has nothing to destroy.
     */
    private int mLoaderId = -1;

    public void onCreate(FragmentActivity activity, EssMimeTypeCallbacks callbacks) {
        mContext = new WeakReference<>(activity);
        mLoaderManager = LoaderManager.getInstance(activity);
        mCallbacks = callbacks;
    }

    /**
     * Starts (or restarts) the query of fileType in sortType order under loaderId.
     */
    public void load(String fileType, int sortType, int loaderId) {
        if (mLoaderManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARGS_FILE_TYPE, fileType);
        args.putInt(ARGS_SORT_TYPE, sortType);
        mLoaderId = loaderId;
        // restartLoader drops any earlier loader under the same id and starts a new one with these
        // args, so a new sort order takes effect even when the id is reused.
        mLoaderManager.restartLoader(loaderId, args, this);
    }

    /**
     * Stops the running query, so no late result is delivered.
     */
    public void onPause() {
        if (mLoaderManager != null && mLoaderId != -1) {
            mLoaderManager.destroyLoader(mLoaderId);
        }
    }

    public void onDestroy() {
        onPause();
        mCallbacks = null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        Context context = mContext.get();
        String fileType = args == null ? null : args.getString(ARGS_FILE_TYPE);
        int sortType = args == null ? 0 : args.getInt(ARGS_SORT_TYPE);
        return CatogryTypeLoader.newInstance(context, fileType, sortType);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (mCallbacks == null || mContext.get() == null) {
            return;
        }
        List<EssFile> files = new ArrayList<>();
        if (data != null && data.moveToFirst()) {
            int pathIndex = data.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int mimeIndex = data.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
            do {
                String path = pathIndex >= 0 ? data.getString(pathIndex) : null;
                // Rows whose path is null, or does not name an existing regular file, are skipped.
                if (path != null && new File(path).isFile()) {
                    files.add(new EssFile(path, mimeIndex >= 0 ? data.getString(mimeIndex) : null));
                }
            } while (data.moveToNext());
        }
        // This runs with an empty list when the cursor is null or has no usable rows.
        mCallbacks.onFileLoad(files);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (mCallbacks != null) {
            mCallbacks.onFileReset();
        }
    }

    public interface EssMimeTypeCallbacks {
        void onFileLoad(List<EssFile> essFileList);

        void onFileReset();
    }
}
