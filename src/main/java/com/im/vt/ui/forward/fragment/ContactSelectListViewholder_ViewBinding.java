/*
 * Binds and clears the three views of ContactSelectListViewholder: the constructor finds each
 * required view in source by id and casts it to its field type, and unbind nulls them so the
 * holder drops its view references.
 */
package com.im.vt.ui.forward.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class ContactSelectListViewholder_ViewBinding implements Unbinder {
    private ContactSelectListViewholder target;

    @UiThread
    public ContactSelectListViewholder_ViewBinding(ContactSelectListViewholder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted field name if the id is missing from the
        // layout or the view has another type.
        target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
        target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactSelectListViewholder target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemIv = null;
        target.itemTv = null;
        target.checkboxItemFileList = null;
    }
}
