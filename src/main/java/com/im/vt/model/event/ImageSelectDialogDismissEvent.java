/*
 * Immutable event that carries one boolean flag, set at construction and read through isDismiss.
 */
package com.im.vt.model.event;

public class ImageSelectDialogDismissEvent {

    private final boolean isDismiss;

    public ImageSelectDialogDismissEvent(boolean isDismiss) {
        this.isDismiss = isDismiss;
    }

    public boolean isDismiss() {
        return isDismiss;
    }


}
