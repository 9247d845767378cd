/*
 * A FileInfo that also carries a second FileInfo as its preview, which stays null until set.
 */
package com.im.vt.model.entity;

public class ImageMsgFileInfo extends FileInfo {

    private FileInfo preview;

    public FileInfo getPreview() {
        return preview;
    }

    public void setPreview(FileInfo preview) {
        this.preview = preview;
    }
}
