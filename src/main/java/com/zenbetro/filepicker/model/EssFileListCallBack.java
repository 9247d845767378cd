package com.zenbetro.filepicker.model;

import java.util.List;

/**
 * Result of a folder scan (EssFileListTask).
 */
public interface EssFileListCallBack {
    void onFindFileList(String fileType, List<EssFile> list);
}
