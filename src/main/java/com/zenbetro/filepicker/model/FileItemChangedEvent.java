package com.zenbetro.filepicker.model;

import java.util.List;

/**
 * The whole ordered selection, sent to the lists so they renumber their rows.
 */
public class FileItemChangedEvent {
    private final List<EssFile> essFileList;

    public FileItemChangedEvent(List<EssFile> essFileList) {
        this.essFileList = essFileList;
    }

    public List<EssFile> getEssFileList() {
        return essFileList;
    }
}
