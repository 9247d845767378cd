/*
 * Binds the views of the external-contact profile layout to the matching fields of
 * ExternalContactInfoFragment and clears them again. The constructor looks up each field's view id
 * in the given root view and assigns it after a type check. unbind sets those same fields back to
 * null and works only once per binding object. The fragment's initView and initContactInfo rely on
 * these fields being filled, so they must run only while a binding is in place.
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

public class ExternalContactInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private ExternalContactInfoFragment target;

    @UiThread
    public ExternalContactInfoFragment_ViewBinding(ExternalContactInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when its id is missing from the view
        // tree or the view has another class. The layout must therefore contain all thirteen ids
        // with these exact types.
        target.itemImId = Utils.findRequiredViewAsType(source, R.id.item_im_id, "field 'itemImId'", CommonOptionLayout.class);
        target.itemPhoneNumber = Utils.findRequiredViewAsType(source, R.id.item_phone_number, "field 'itemPhoneNumber'", CommonOptionLayout.class);
        target.itemSign = Utils.findRequiredViewAsType(source, R.id.item_sign, "field 'itemSign'", CommonOptionLayout.class);
        target.itemProfession = Utils.findRequiredViewAsType(source, R.id.item_profession, "field 'itemProfession'", CommonOptionLayout.class);
        target.itemTag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'itemTag'", CommonOptionLayout.class);
        target.itemPostgroup = Utils.findRequiredViewAsType(source, R.id.item_postgroup, "field 'itemPostgroup'", CommonOptionLayout.class);
        target.btAddContact = Utils.findRequiredViewAsType(source, R.id.bt_add_contact, "field 'btAddContact'", ShapeButton.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
        target.btOtherCompany = Utils.findRequiredViewAsType(source, R.id.bt_other_company, "field 'btOtherCompany'", ShapeButton.class);
        target.btSendMsg = Utils.findRequiredViewAsType(source, R.id.bt_send_msg, "field 'btSendMsg'", ShapeButton.class);
        target.ll_picture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'll_picture'", MessagePicturesLayout.class);
        target.ll_friend_circle = Utils.findRequiredViewAsType(source, R.id.ll_friend_circle, "field 'll_friend_circle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExternalContactInfoFragment target = this.target;
        // A second call throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above trips on any later call even
        // though the fields were already nulled.
        this.target = null;

        // The fields are nulled in the same set the constructor filled, so any code touching a
        // view after unbind meets null.
        target.itemImId = null;
        target.itemPhoneNumber = null;
        target.itemSign = null;
        target.itemProfession = null;
        target.itemTag = null;
        target.itemPostgroup = null;
        target.btAddContact = null;
        target.activityMain = null;
        target.ptrLayout = null;
        target.btOtherCompany = null;
        target.btSendMsg = null;
        target.ll_picture = null;
        target.ll_friend_circle = null;
    }
}
