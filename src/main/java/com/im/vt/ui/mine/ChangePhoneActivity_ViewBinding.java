/*
 * Binds ChangePhoneActivity's phone-change form fields to their layout views and clears them
 * through ButterKnife's Unbinder. The form is the mobile and SMS code inputs, the country
 * selector, the send and confirm controls and the phone text. Each lookup throws when a view is
 * missing or of the wrong type, and unbind nulls the same six fields once.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonLoadingLayout;
import com.im.vt.widget.SettingItemView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Binding against the decor view needs the activity's layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    // btnSend is a CommonLoadingLayout rather than a button view, so it is typed by that class
    // here.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", CommonLoadingLayout.class);
    target.edSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'edSmsCode'", EditText.class);
    target.selectCountry = Utils.findRequiredViewAsType(source, R.id.select_country, "field 'selectCountry'", SettingItemView.class);
    // The field name keeps its underscore; it must match the field declared in
    // ChangePhoneActivity.
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMobile = null;
    target.btnSend = null;
    target.edSmsCode = null;
    target.selectCountry = null;
    target.btn_confirm = null;
    target.tvPhone = null;
  }
}
