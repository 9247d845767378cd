/*
 * Binds ContactInfoFragment's fields to views under a given root and clears them again. It has
 * only the two-argument constructor, so the caller must supply the inflated fragment view, as
 * ButterKnife.bind(this, view) in initView does. Each lookup goes by resource id and casts to the
 * field's type. unbind nulls every field once, so the fragment stops holding its views.
 */
package com.im.vt.ui.contact;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ContactInfoFragment_ViewBinding implements Unbinder {

    private ContactInfoFragment target;

    @UiThread
    public ContactInfoFragment_ViewBinding(final ContactInfoFragment target, View source) {
        this.target = target;

        // Fields are assigned in declaration order, and a missing id stops binding at that field,
        // so the fields after it stay unassigned.
        target.itemImId = Utils.findRequiredViewAsType(source, R.id.item_im_id, "field 'itemImId'", CommonOptionLayout.class);
        target.itemPhoneNumber = Utils.findRequiredViewAsType(source, R.id.item_phone_number, "field 'itemPhoneNumber'", CommonOptionLayout.class);
        target.itemSign = Utils.findRequiredViewAsType(source, R.id.item_sign, "field 'itemSign'", CommonOptionLayout.class);
        target.itemCompany = Utils.findRequiredViewAsType(source, R.id.item_company, "field 'itemCompany'", CommonOptionLayout.class);
        target.itemOffice = Utils.findRequiredViewAsType(source, R.id.item_office, "field 'itemOffice'", LinearLayout.class);
        target.itemPostgroup = Utils.findRequiredViewAsType(source, R.id.item_postgroup, "field 'itemPostgroup'", CommonOptionLayout.class);
        target.itemothercompany = Utils.findRequiredViewAsType(source, R.id.item_othercompany, "field 'itemothercompany'", CommonOptionLayout.class);
        target.btSendMsg = Utils.findRequiredViewAsType(source, R.id.bt_send_msg, "field 'btSendMsg'", ShapeButton.class);
        target.btAddFriend = Utils.findRequiredViewAsType(source, R.id.bt_add_friend, "field 'btAddFriend'", ShapeButton.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
        target.ll_picture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'll_picture'", MessagePicturesLayout.class);
        target.ll_friend_circle = Utils.findRequiredViewAsType(source, R.id.ll_friend_circle, "field 'll_friend_circle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactInfoFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound above is nulled here, so a new bound field needs a line in both places.
        target.itemImId = null;
        target.itemPhoneNumber = null;
        target.itemSign = null;
        target.itemCompany = null;
        target.itemOffice = null;
        target.itemPostgroup = null;
        target.itemothercompany = null;
        target.btSendMsg = null;
        target.btAddFriend = null;
        target.activityMain = null;
        target.ptrLayout = null;
        target.ll_picture = null;
        target.ll_friend_circle = null;
    }
}
