/*
 * Binds the nav_msg_space_right layout, a LinearLayout root with a single ImageView held as
 * ivSetting2. Both inflate overloads end in bind, which needs only iv_setting_2 under the root and
 * throws if it is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class NavMsgSpaceRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetting2;

  private NavMsgSpaceRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting2) {
    this.rootView = rootView;
    this.ivSetting2 = ivSetting2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMsgSpaceRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMsgSpaceRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only, and attachToParent below decides whether to
    // attach. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.nav_msg_space_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMsgSpaceRightBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_setting_2;
      ImageView ivSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting2 == null) {
        break missingId;
      }

      // This is an unchecked cast, so a root of another type throws ClassCastException instead of
      // the missing-view exception.
      return new NavMsgSpaceRightBinding((LinearLayout) rootView, ivSetting2);
    }
    // getResourceName yields a name of the form package:id/iv_setting_2 for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
