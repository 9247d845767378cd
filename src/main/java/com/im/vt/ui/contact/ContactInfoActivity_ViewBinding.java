/*
 * Binds the views of ContactInfoActivity's layout to its fields and clears them again. Each field
 * is looked up by resource id under a root view and cast to its declared type. unbind may run only
 * once per binding, because it drops its target on the first call.
 */
package com.im.vt.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.SettingItemView;

public class ContactInfoActivity_ViewBinding implements Unbinder {

    private ContactInfoActivity target;

    @UiThread
    public ContactInfoActivity_ViewBinding(final ContactInfoActivity target) {
        // With no root given, the activity's window decor view is searched, so the content view
        // must already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
        this.target = target;

        // The quoted field name only labels the error raised when an id is missing or the view has
        // another type.
        target.imgUserLogo = Utils.findRequiredViewAsType(source, R.id.img_user_logo, "field 'imgUserLogo'", HeadImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        target.tvVtId = Utils.findRequiredViewAsType(source, R.id.tv_vt_id, "field 'tvVtId'", TextView.class);
        target.itemChangeRemark = Utils.findRequiredViewAsType(source, R.id.item_change_remark, "field 'itemChangeRemark'", SettingItemView.class);
        target.tvSendOrAdd = Utils.findRequiredViewAsType(source, R.id.tv_send_or_add, "field 'tvSendOrAdd'", TextView.class);
        target.tvBlackTip = Utils.findRequiredViewAsType(source, R.id.tv_black_tip, "field 'tvBlackTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactInfoActivity target = this.target;
        // A second unbind fails fast instead of nulling fields of a target that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUserLogo = null;
        target.tvUserName = null;
        target.tvNickName = null;
        target.tvVtId = null;
        target.itemChangeRemark = null;
        target.tvSendOrAdd = null;
        target.tvBlackTip = null;
    }
}
