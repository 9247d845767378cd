/*
 * Binds the activity_verify_code layout, whose LinearLayout root is also exposed as activityMain.
 * bind resolves five children (btn_send, ed_mobile, ed_sms_code, select_country and tv_phone) in
 * that order and throws with the name of the first one not found. edMobile is declared as a
 * TextView and edSmsCode as an EditText, so callers see each through that API.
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

public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final CommonLoadingLayout btnSend;

  @NonNull
  public final TextView edMobile;

  @NonNull
  public final EditText edSmsCode;

  @NonNull
  public final TextView selectCountry;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so every instance has passed the five null checks in bind.
   */
  private ActivityVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull CommonLoadingLayout btnSend,
      @NonNull TextView edMobile, @NonNull EditText edSmsCode, @NonNull TextView selectCountry,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.activityMain = activityMain;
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
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the layout root is returned; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root of another type fails with
      // ClassCastException whatever its children are.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_send;
      // Declared as a CommonLoadingLayout here; a view with this id but of another class throws
      // ClassCastException rather than being reported missing.
      CommonLoadingLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ed_mobile;
      TextView edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.ed_sms_code;
      EditText edSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (edSmsCode == null) {
        break missingId;
      }

      id = R.id.select_country;
      TextView selectCountry = ViewBindings.findChildViewById(rootView, id);
      if (selectCountry == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityVerifyCodeBinding((LinearLayout) rootView, activityMain, btnSend, edMobile,
          edSmsCode, selectCountry, tvPhone);
    }
    // id is the first id whose lookup returned null; the root itself is never named here, because
    // it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
