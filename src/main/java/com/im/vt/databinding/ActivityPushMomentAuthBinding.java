/*
 * Binds a layout with a LinearLayout root that holds a RadioGroup with id radio and two
 * RadioButtons. inflate builds the tree from R.layout.activity_push_moment_auth and passes the
 * root to bind. bind finds the three children in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityPushMomentAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton pushMomentAuthPri;

  @NonNull
  public final RadioButton pushMomentAuthPublic;

  /**
   * Each view is looked up on its own among the root's descendants. The group is not derived from
   * the buttons, so bind does not depend on the buttons being its direct children.
   */
  @NonNull
  public final RadioGroup radio;

  private ActivityPushMomentAuthBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton pushMomentAuthPri, @NonNull RadioButton pushMomentAuthPublic,
      @NonNull RadioGroup radio) {
    this.rootView = rootView;
    this.pushMomentAuthPri = pushMomentAuthPri;
    this.pushMomentAuthPublic = pushMomentAuthPublic;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushMomentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushMomentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. A given parent only provides layout params, and
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_push_moment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushMomentAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The buttons are checked before the group, so if both a button and the group are missing,
      // the button's id is the one reported.
      id = R.id.push_moment_auth_pri;
      RadioButton pushMomentAuthPri = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (pushMomentAuthPri == null) {
        break missingId;
      }

      id = R.id.push_moment_auth_public;
      RadioButton pushMomentAuthPublic = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (pushMomentAuthPublic == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here after all three lookups pass.
      return new ActivityPushMomentAuthBinding((LinearLayout) rootView, pushMomentAuthPri,
          pushMomentAuthPublic, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
