/*
 * Binds the verification-code screen's country selector, phone labels, send button, SMS-code input
 * and root layout onto VerifyCodeActivity's fields, and nulls them on unbind so the activity stops
 * holding the views.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonLoadingLayout;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    // Each lookup below throws, naming its field, if the id is missing from the layout or the view
    // has another type; edMobile is cast only to TextView, so any TextView subclass such as an
    // EditText fits.
    this.target = target;

    target.selectCountry = Utils.findRequiredViewAsType(source, R.id.select_country, "field 'selectCountry'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", CommonLoadingLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", TextView.class);
    target.edSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'edSmsCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCountry = null;
    target.tvPhone = null;
    target.btnSend = null;
    target.activityMain = null;
    target.edMobile = null;
    target.edSmsCode = null;
  }
}
