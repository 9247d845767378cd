/*
 * Butter Knife binding for AccountSecurityActivity. The constructor finds each of the six
 * annotated views by id in the source view and assigns it to the matching field, and Butter
 * Knife's required lookup fails if a view is missing or has the wrong type. unbind sets those
 * fields back to null and drops the target.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;

    @UiThread
    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        // The activity form binds against the window's decor view, so it must run after the
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
        this.target = target;

        target.itemLockScreen = Utils.findRequiredViewAsType(source, R.id.item_lock_screen, "field 'itemLockScreen'", SettingItemView.class);
        target.itemMultiDevice = Utils.findRequiredViewAsType(source, R.id.item_multi_device, "field 'itemMultiDevice'", SettingItemView.class);
        target.itemChangePhone = Utils.findRequiredViewAsType(source, R.id.item_change_phone, "field 'itemChangePhone'", SettingItemView.class);
        target.itemLogout = Utils.findRequiredViewAsType(source, R.id.item_logout, "field 'itemLogout'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSecurityActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binder keeps no reference to the
        // activity.
        this.target = null;

        target.itemLockScreen = null;
        target.itemMultiDevice = null;
        target.itemChangePhone = null;
        target.itemLogout = null;
        target.addressTv = null;
        target.tvBind = null;

    }
}
