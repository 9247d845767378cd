/*
 * Connects CodeViewholder's two TextView fields to views looked up by id in a given root, and
 * clears them again on unbind. One instance can be unbound only once.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class CodeViewholder_ViewBinding implements Unbinder {
    private CodeViewholder target;

    @UiThread
    public CodeViewholder_ViewBinding(CodeViewholder target, View source) {
        this.target = target;
        // These are required lookups, so the item_code layout must contain both ids with TextViews
        // behind them.
        target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
        target.itemInfo = Utils.findRequiredViewAsType(source, R.id.item_info, "field 'itemInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeViewholder target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.itemTv = null;
        target.itemInfo = null;
    }
}
