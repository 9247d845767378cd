package com.zenbetro.filepicker.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.model.EssFileListCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists, in the background, the files under a folder (and its sub folders) whose extension is one
 * of the given types, sorted, with the already selected ones checked.
 */
public class EssFileListTask extends AsyncTask<Void, Void, List<EssFile>> {
    private final WeakReference<Context> mContext;
    private final List<EssFile> mSelectedFileList;
    private final String mFolderPath;
    private final String[] mTypes;
    private final int mSortType;
    private final String mFileType;
    private final EssFileListCallBack mCallBack;

    /**
     * @param types    lower-case extensions without dot; null or empty lists every file
     * @param sortType 0/1 name, 2/3 time, 4/5 size; even ascending, odd descending
     */
    public EssFileListTask(Context context, List<EssFile> selectedFileList, String folderPath, String[] types,
                           int sortType, String fileType, EssFileListCallBack callBack) {
        mContext = new WeakReference<>(context);
        mSelectedFileList = selectedFileList;
        mFolderPath = folderPath;
        mTypes = types;
        mSortType = sortType;
        mFileType = fileType;
        mCallBack = callBack;
    }

    @Override
    protected List<EssFile> doInBackground(Void... voids) {
        List<EssFile> result = new ArrayList<>();
        if (mFolderPath == null) {
            return result;
        }
        collect(new File(mFolderPath), result);
        boolean grid = "0".equals(mFileType) || "1".equals(mFileType);
        for (EssFile file : result) {
            file.setItemType(grid ? EssFile.TYPE_MEDIA : EssFile.TYPE_FILE);
            if (mSelectedFileList != null && mSelectedFileList.contains(file)) {
                file.setChecked(true);
            }
        }
        Collections.sort(result, comparator(mSortType));
        return result;
    }

    private void collect(File dir, List<EssFile> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (isCancelled()) {
                return;
            }
            if (child.isDirectory()) {
                collect(child, out);
            } else if (child.length() > 0 && matches(child.getName())) {
                out.add(new EssFile(child));
            }
        }
    }

    private boolean matches(String name) {
        if (mTypes == null || mTypes.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String type : mTypes) {
            if (lower.endsWith("." + type)) {
                return true;
            }
        }
        return false;
    }

    private static Comparator<EssFile> comparator(int sortType) {
        Comparator<EssFile> comparator;
        switch (sortType / 2) {
            case 0:
                comparator = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
                break;
            case 2:
                comparator = (a, b) -> Long.compare(a.getFileSize(), b.getFileSize());
                break;
            default:
                comparator = (a, b) -> Long.compare(a.getFile().lastModified(), b.getFile().lastModified());
                break;
        }
        return sortType % 2 == 0 ? comparator : Collections.reverseOrder(comparator);
    }

    @Override
    protected void onPostExecute(List<EssFile> essFiles) {
        if (mCallBack != null && mContext.get() != null) {
            mCallBack.onFindFileList(mFileType, essFiles);
        }
    }
}
