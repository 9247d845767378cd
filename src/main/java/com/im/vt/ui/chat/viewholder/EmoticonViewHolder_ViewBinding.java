/*
 * Fills the five view fields of an EmoticonViewHolder from a source view and clears them again on
 * unbind. Each lookup throws if its id is missing from the source view or has the wrong type, so
 * the row layout must contain all five views.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.MsgThumbImageView;

public class EmoticonViewHolder_ViewBinding implements Unbinder {
    private EmoticonViewHolder target;

    @UiThread
    public EmoticonViewHolder_ViewBinding(EmoticonViewHolder target, View source) {
        this.target = target;

        target.ivEmoticon = Utils.findRequiredViewAsType(source, R.id.iv_emoticon, "field 'ivEmoticon'", MsgThumbImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        target.ivDownloadSuccess = Utils.findRequiredViewAsType(source, R.id.iv_download_success, "field 'ivDownloadSuccess'", TextView.class);
        target.pbFileProgress = Utils.findRequiredViewAsType(source, R.id.pb_file_progress, "field 'pbFileProgress'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EmoticonViewHolder target = this.target;
        // unbind may succeed only once, because the first call sets target to null and a second
        // call then throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The holder's view fields are nulled so that it keeps no references to the row's views.
        target.ivEmoticon = null;
        target.tv_name = null;
        target.tvDownload = null;
        target.ivDownloadSuccess = null;
        target.pbFileProgress = null;
    }
}
