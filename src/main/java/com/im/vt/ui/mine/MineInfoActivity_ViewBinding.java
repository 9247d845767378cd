/*
 * Butter Knife binding for MineInfoActivity: the constructor looks up each required view by id
 * under a root view, casts it and stores it in the activity's field. unbind() clears those fields
 * and the held activity reference. The two-argument constructor does all the work, and the
 * one-argument form passes in the window's decor view. The binding must be created before any of
 * these activity fields are read, and unbind() may run only once.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.OptionItemView;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.MiddleItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the activity only between binding and unbind; a null target marks the binding as already
 * cleared.
 */
public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Searches the whole window, so the content view must already be set when this runs, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", HeadImageView.class);
    target.itemImId = Utils.findRequiredViewAsType(source, R.id.item_im_id, "field 'itemImId'", MiddleItemView.class);
    target.itemNickName = Utils.findRequiredViewAsType(source, R.id.item_nickname, "field 'itemNickName'", MiddleItemView.class);
    target.itemIntroduce = Utils.findRequiredViewAsType(source, R.id.item_introduce, "field 'itemIntroduce'", MiddleItemView.class);
    target.itemPhoneNumber = Utils.findRequiredViewAsType(source, R.id.item_phone_number, "field 'itemPhoneNumber'", MiddleItemView.class);
    // The id is used exactly as the layout declares it, item_qr_cdoe, and must match that spelling
    // there.
    target.itemQrCode = Utils.findRequiredViewAsType(source, R.id.item_qr_cdoe, "field 'itemQrCode'", MiddleItemView.class);
    target.itemGender = Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'itemGender'", MiddleItemView.class);
    target.itemBirthday = Utils.findRequiredViewAsType(source, R.id.item_birthday, "field 'itemBirthday'", MiddleItemView.class);
    target.itemRegion = Utils.findRequiredViewAsType(source, R.id.item_region, "field 'itemRegion'", MiddleItemView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.itemUserStatus = Utils.findRequiredViewAsType(source, R.id.item_user_stat, "field 'itemUserStatus'", OptionItemView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local, then nulls the field before clearing the views, so a second
    // call hits the null check and throws instead of running again.
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once it is unbound.
    target.avatarIv = null;
    target.itemImId = null;
    target.itemNickName = null;
    target.itemIntroduce = null;
    target.itemPhoneNumber = null;
    target.itemQrCode = null;
    target.itemGender = null;
    target.itemBirthday = null;
    target.itemRegion = null;
    target.activityMain = null;
    target.itemUserStatus = null;
    target.ptrLayout = null;
  }
}
