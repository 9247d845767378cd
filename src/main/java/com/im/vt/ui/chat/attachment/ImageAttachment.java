/*
 * Extends a file attachment with width, height and an optional preview attachment. removeImgFile
 * clears both stored files.
 */
package com.im.vt.ui.chat.attachment;

public class ImageAttachment extends FileAttachment{

    ImagePreviewAttachment preview;

    private int width;

    private int height;

    public int getHeight() {
        return height;
    }
    public int getWidth() {
        return width;
    }

    public ImagePreviewAttachment getPreview() {
        return preview;
    }

    /**
     * Removes this attachment's own file first, then the preview's file only when a preview is
     * set.
     */
    public void removeImgFile() {
        removeFile();
        if(preview != null){
            preview.removeFile();
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPreview(ImagePreviewAttachment preview) {
        this.preview = preview;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
