/*
 * Binds the phone-change screen: a root LinearLayout with a confirm TextView, a
 * CommonLoadingLayout send control, mobile and SMS-code EditTexts, a SettingItemView selector and
 * a phone TextView. inflate builds the layout and hands the root to bind. bind looks up the six
 * children in a fixed order and stops at the first one missing. All fields are final and set only
 * by the private constructor, so a binding exists only when every lookup succeeded.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.CommonLoadingLayout;
import com.im.vt.widget.SettingItemView;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; it is taken from the root, not looked up as a child.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CommonLoadingLayout btnSend;

  @NonNull
  public final EditText edMobile;

  @NonNull
  public final EditText edSmsCode;

  @NonNull
  public final SettingItemView selectCountry;

  @NonNull
  public final TextView tvPhone;

  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull TextView btnConfirm,
      @NonNull CommonLoadingLayout btnSend, @NonNull EditText edMobile,
      @NonNull EditText edSmsCode, @NonNull SettingItemView selectCountry,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnConfirm = btnConfirm;
    this.btnSend = btnSend;
    this.edMobile = edMobile;
    this.edSmsCode = edSmsCode;
    this.selectCountry = selectCountry;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // A failed lookup records the missing view's id and leaves the block to throw.
    int id;
    missingId: {
      // The root itself fills this role, so it needs no lookup or null check.
      LinearLayout activityMain = (LinearLayout) rootView;

      // The id is stored before each lookup, so when a lookup returns null and breaks out, id
      // already names that view. For example, if ed_mobile is missing, id holds R.id.ed_mobile and
      // the message names it.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_send;
      CommonLoadingLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ed_mobile;
      EditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.ed_sms_code;
      EditText edSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (edSmsCode == null) {
        break missingId;
      }

      id = R.id.select_country;
      SettingItemView selectCountry = ViewBindings.findChildViewById(rootView, id);
      if (selectCountry == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityChangePhoneBinding((LinearLayout) rootView, activityMain, btnConfirm,
          btnSend, edMobile, edSmsCode, selectCountry, tvPhone);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
