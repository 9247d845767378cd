/*
 * Binds the join-type layout, whose only required child is a SettingItemView. The view tree comes
 * from R.layout.activity_join_type through inflate, or from a root that was already inflated. bind
 * then looks up that child and pairs it with the root, which must be a LinearLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class ActivityJoinTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView sivSpaceJoinType;

  private ActivityJoinTypeBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView sivSpaceJoinType) {
    this.rootView = rootView;
    this.sivSpaceJoinType = sivSpaceJoinType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching stays with the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_join_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // There is just one lookup, so the only id the exception below can name is
    // siv_space_join_type.
    missingId: {
      id = R.id.siv_space_join_type;
      SettingItemView sivSpaceJoinType = ViewBindings.findChildViewById(rootView, id);
      if (sivSpaceJoinType == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException even
      // though the child was found.
      return new ActivityJoinTypeBinding((LinearLayout) rootView, sivSpaceJoinType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
