/*
 * Binds eight StrangerInfoFragment fields, covering its option rows, root layout, refresh layout,
 * add button, picture strip and moments row, from the inflated layout by id. unbind clears every
 * one of those fields once.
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

/**
 * 陌生人资料卡
 */
public class StrangerInfoFragment_ViewBinding implements Unbinder {
    private StrangerInfoFragment target;

    /**
     * Looks up each view by its id and casts it to the field's declared type.
     */
    @UiThread
    public StrangerInfoFragment_ViewBinding(StrangerInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type.
        target.itemSign = Utils.findRequiredViewAsType(source, R.id.item_sign, "field 'itemSign'", CommonOptionLayout.class);
        target.itemProfession = Utils.findRequiredViewAsType(source, R.id.item_profession, "field 'itemProfession'", CommonOptionLayout.class);
        target.itemPostgroup = Utils.findRequiredViewAsType(source, R.id.item_postgroup, "field 'itemPostgroup'", CommonOptionLayout.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
        target.btAddFriend = Utils.findRequiredViewAsType(source, R.id.bt_add_friend, "field 'btAddFriend'", ShapeButton.class);
        target.ll_picture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'll_picture'", MessagePicturesLayout.class);
        target.ll_friend_circle = Utils.findRequiredViewAsType(source, R.id.ll_friend_circle, "field 'll_friend_circle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StrangerInfoFragment target = this.target;
        // The target is nulled first, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemSign = null;
        target.itemProfession = null;
        target.itemPostgroup = null;
        target.activityMain = null;
        target.ptrLayout = null;
        target.btAddFriend = null;
        target.ll_picture = null;
        target.ll_friend_circle = null;
    }
}
