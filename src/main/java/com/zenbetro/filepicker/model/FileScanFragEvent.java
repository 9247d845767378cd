package com.zenbetro.filepicker.model;

/**
 * List to screen: a file was picked (add) or dropped.
 */
public class FileScanFragEvent {
    private final EssFile selectedFile;
    private final boolean add;

    public FileScanFragEvent(EssFile selectedFile, boolean add) {
        this.selectedFile = selectedFile;
        this.add = add;
    }

    public EssFile getSelectedFile() {
        return selectedFile;
    }

    public boolean isAdd() {
        return add;
    }
}
