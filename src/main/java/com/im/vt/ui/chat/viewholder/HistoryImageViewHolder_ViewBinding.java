/*
 * Fills and clears the two view fields of a HistoryImageViewHolder. The lookup throws if either id
 * is missing from the source view or has the wrong type.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class HistoryImageViewHolder_ViewBinding implements Unbinder {
    private HistoryImageViewHolder target;

    @UiThread
    public HistoryImageViewHolder_ViewBinding(HistoryImageViewHolder target, View source) {
        this.target = target;

        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'cbCheck'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HistoryImageViewHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPicture = null;
        target.cbCheck = null;
    }
}
