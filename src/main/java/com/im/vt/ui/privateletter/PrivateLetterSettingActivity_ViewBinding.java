/*
 * Fills the view fields of PrivateLetterSettingActivity from its layout and later clears them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * does the lookups. Each lookup fails at bind time when the id is missing or the view has another
 * type. unbind nulls the four fields and may run only once.
 */
package com.im.vt.ui.privateletter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrivateLetterSettingActivity_ViewBinding implements Unbinder {

    private PrivateLetterSettingActivity target;

    @UiThread
    public PrivateLetterSettingActivity_ViewBinding(PrivateLetterSettingActivity target) {
        // The decor view holds the activity's views only after its content view is set, so this
        // constructor must run after that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateLetterSettingActivity_ViewBinding(PrivateLetterSettingActivity target, View source) {
        this.target = target;

        // Each field is assigned from the view with the matching id and cast to the declared type,
        // so the layout and the field types must agree.
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
        target.noprivate = Utils.findRequiredViewAsType(source, R.id.noprivate, "field 'noprivate'", SettingItemView.class);
        target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", SettingItemView.class);
        target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", SettingItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is cleared before the fields are nulled, so a second call finds null and throws
        // instead of silently doing nothing.
        PrivateLetterSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrLayout = null;
        target.noprivate = null;
        target.clear = null;
        target.report = null;
    }
}
