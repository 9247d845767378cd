/*
 * Binds ContactInfoSettingActivity's five setting rows to its fields by resource id and clears
 * them again on unbind.
 */
package com.im.vt.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public class ContactInfoSettingActivity_ViewBinding implements Unbinder {

    private ContactInfoSettingActivity target;

    @UiThread
    public ContactInfoSettingActivity_ViewBinding(final ContactInfoSettingActivity target) {
        // Without an explicit root the activity's decor view is searched, so the content view must
        // be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactInfoSettingActivity_ViewBinding(final ContactInfoSettingActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not a SettingItemView, raises an error naming the quoted
        // field.
        target.itemSetRemark = Utils.findRequiredViewAsType(source, R.id.item_set_remark, "field 'itemSetRemark'", SettingItemView.class);
        target.itemSendCard = Utils.findRequiredViewAsType(source, R.id.item_send_card, "field 'itemSendCard'", SettingItemView.class);
        target.itemAddToBlack = Utils.findRequiredViewAsType(source, R.id.item_add_to_black, "field 'itemAddToBlack'", SettingItemView.class);
        target.itemReport = Utils.findRequiredViewAsType(source, R.id.item_report, "field 'itemReport'", SettingItemView.class);
        target.itemDeleteFriend = Utils.findRequiredViewAsType(source, R.id.item_delete_friend, "field 'itemDeleteFriend'", SettingItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactInfoSettingActivity target = this.target;
        // Unbinding twice throws, since target is dropped on the first call before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views the activity held.
        target.itemSetRemark = null;
        target.itemSendCard = null;
        target.itemAddToBlack = null;
        target.itemReport = null;
        target.itemDeleteFriend = null;
    }
}
