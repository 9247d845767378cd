/*
 * Binds the layout activity_register, a LinearLayout root holding an icon, title and phone-number
 * texts, two login-option texts, a tag text and a terms row with its check image. The inflate
 * overloads build the layout and pass its root to bind. bind resolves the eight children in a
 * fixed order and constructs the binding only when every one was found. Otherwise it throws a
 * NullPointerException naming the first missing id, so callers never see a partly filled binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loginPhoneNumber;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView loginWithMobile;

  @NonNull
  public final TextView loginWithSms;

  @NonNull
  public final TextView tagText;

  /**
   * A LinearLayout container found by id like the other views; the terms check image is looked up
   * separately, so both must exist in the layout.
   */
  @NonNull
  public final LinearLayout termGroup;

  /**
   * Declared as an ImageView, so whatever sits under terms_check_box must be an ImageView or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView termsCheckBox;

  /**
   * Private, so bind is the only route to an instance, and it calls this only after all eight
   * lookups returned non-null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView loginPhoneNumber, @NonNull TextView loginTitle,
      @NonNull TextView loginWithMobile, @NonNull TextView loginWithSms,
      @NonNull TextView tagText, @NonNull LinearLayout termGroup,
      @NonNull ImageView termsCheckBox) {
    this.rootView = rootView;
    this.icon = icon;
    this.loginPhoneNumber = loginPhoneNumber;
    this.loginTitle = loginTitle;
    this.loginWithMobile = loginWithMobile;
    this.loginWithSms = loginWithSms;
    this.tagText = tagText;
    this.termGroup = termGroup;
    this.termsCheckBox = termsCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Attaching by hand requires a non-null parent; passing true with null throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Ids are checked in this order, so if icon and tag_text are both absent, the exception
      // names icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.login_phone_number;
      TextView loginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_with_mobile;
      TextView loginWithMobile = ViewBindings.findChildViewById(rootView, id);
      if (loginWithMobile == null) {
        break missingId;
      }

      id = R.id.login_with_sms;
      TextView loginWithSms = ViewBindings.findChildViewById(rootView, id);
      if (loginWithSms == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.term_group;
      LinearLayout termGroup = ViewBindings.findChildViewById(rootView, id);
      if (termGroup == null) {
        break missingId;
      }

      id = R.id.terms_check_box;
      ImageView termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException here.
      return new ActivityRegisterBinding((LinearLayout) rootView, icon, loginPhoneNumber,
          loginTitle, loginWithMobile, loginWithSms, tagText, termGroup, termsCheckBox);
    }
    // Reached only when a break left the first missing id in id; its resource name forms the
    // message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
