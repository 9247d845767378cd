/*
 * Concrete BaseDialog whose content is filled in by a listener set through setConvertListener; the
 * listener is a plain field, not kept in the fragment's saved state.
 */
package com.common.component.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * BaseDialog whose content is filled in by a ViewConvertListener.
 */
public class CommonDialog extends BaseDialog {

    public interface ViewConvertListener {
        void convertView(ViewHolder holder, BaseDialog dialog);
    }

    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    /**
     * Recreated from saved state the listener is gone, so the dialog closes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state without a listener means the system rebuilt the fragment;
        // dismissAllowingStateLoss closes it even after state was saved.
        if (savedInstanceState != null && convertListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Without a listener the inflated layout is shown as is.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
