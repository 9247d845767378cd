/*
 * Binds the time selection screen: a ScrollView root holding a RadioGroup and nine RadioButtons,
 * each exposed as a final field. inflate builds the view tree and calls bind. bind resolves the
 * buttons ats_rb1 through ats_rb9 and then the group. It constructs the binding only if all ten
 * are found, and otherwise throws a NullPointerException that names the first missing id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityTimeSelectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Buttons are looked up from the root, not from atsRg, so the binding does not require them to
   * be direct children of the group; they only need to sit somewhere under the root.
   */
  @NonNull
  public final RadioButton atsRb1;

  @NonNull
  public final RadioButton atsRb2;

  @NonNull
  public final RadioButton atsRb3;

  @NonNull
  public final RadioButton atsRb4;

  @NonNull
  public final RadioButton atsRb5;

  @NonNull
  public final RadioButton atsRb6;

  @NonNull
  public final RadioButton atsRb7;

  @NonNull
  public final RadioButton atsRb8;

  @NonNull
  public final RadioButton atsRb9;

  /**
   * Checked after all nine buttons, so if only the group's id is missing, the nine button lookups
   * still run before the exception names ats_rg.
   */
  @NonNull
  public final RadioGroup atsRg;

  private ActivityTimeSelectBinding(@NonNull ScrollView rootView, @NonNull RadioButton atsRb1,
      @NonNull RadioButton atsRb2, @NonNull RadioButton atsRb3, @NonNull RadioButton atsRb4,
      @NonNull RadioButton atsRb5, @NonNull RadioButton atsRb6, @NonNull RadioButton atsRb7,
      @NonNull RadioButton atsRb8, @NonNull RadioButton atsRb9, @NonNull RadioGroup atsRg) {
    this.rootView = rootView;
    this.atsRb1 = atsRb1;
    this.atsRb2 = atsRb2;
    this.atsRb3 = atsRb3;
    this.atsRb4 = atsRb4;
    this.atsRb5 = atsRb5;
    this.atsRb6 = atsRb6;
    this.atsRb7 = atsRb7;
    this.atsRb8 = atsRb8;
    this.atsRb9 = atsRb9;
    this.atsRg = atsRg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent and then bound. With it false, parent
   * only supplies LayoutParams and the caller attaches the root.
   */
  @NonNull
  public static ActivityTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed. For example, if ats_rb5 is missing, the first four succeed, the
   * fifth breaks out and the message names ats_rb5, while ats_rb6 through ats_rg are never
   * searched.
   */
  @NonNull
  public static ActivityTimeSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ats_rb1;
      RadioButton atsRb1 = ViewBindings.findChildViewById(rootView, id);
      if (atsRb1 == null) {
        break missingId;
      }

      id = R.id.ats_rb2;
      RadioButton atsRb2 = ViewBindings.findChildViewById(rootView, id);
      if (atsRb2 == null) {
        break missingId;
      }

      id = R.id.ats_rb3;
      RadioButton atsRb3 = ViewBindings.findChildViewById(rootView, id);
      if (atsRb3 == null) {
        break missingId;
      }

      id = R.id.ats_rb4;
      RadioButton atsRb4 = ViewBindings.findChildViewById(rootView, id);
      if (atsRb4 == null) {
        break missingId;
      }

      id = R.id.ats_rb5;
      RadioButton atsRb5 = ViewBindings.findChildViewById(rootView, id);
      if (atsRb5 == null) {
        break missingId;
      }

      id = R.id.ats_rb6;
      RadioButton atsRb6 = ViewBindings.findChildViewById(rootView, id);
      if (atsRb6 == null) {
        break missingId;
      }

      id = R.id.ats_rb7;
      RadioButton atsRb7 = ViewBindings.findChildViewById(rootView, id);
      if (atsRb7 == null) {
        break missingId;
      }

      id = R.id.ats_rb8;
      RadioButton atsRb8 = ViewBindings.findChildViewById(rootView, id);
      if (atsRb8 == null) {
        break missingId;
      }

      id = R.id.ats_rb9;
      RadioButton atsRb9 = ViewBindings.findChildViewById(rootView, id);
      if (atsRb9 == null) {
        break missingId;
      }

      id = R.id.ats_rg;
      RadioGroup atsRg = ViewBindings.findChildViewById(rootView, id);
      if (atsRg == null) {
        break missingId;
      }

      // The ScrollView cast requires the bound root to be the layout's ScrollView; otherwise it
      // throws ClassCastException.
      return new ActivityTimeSelectBinding((ScrollView) rootView, atsRb1, atsRb2, atsRb3, atsRb4, atsRb5, atsRb6, atsRb7, atsRb8, atsRb9, atsRg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
