/*
 * Holds typed references to the privacy list item's views: an avatar HeadImageView, a bottom line
 * View and the description, name and operate TextViews, under a LinearLayout root. Both inflate
 * overloads build the view tree and pass it to bind. bind checks that every child exists before it
 * creates the holder, and throws a NullPointerException naming the first child it cannot find.
 * Once built, the holder keeps only these final references.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemPrivacyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView avatarIv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView operateTv;

  /**
   * Private, so every instance comes from bind after all five children have been found.
   */
  private ItemPrivacyListBinding(@NonNull LinearLayout rootView, @NonNull HeadImageView avatarIv,
      @NonNull View bottomLine, @NonNull TextView descTv, @NonNull TextView nameTv,
      @NonNull TextView operateTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bottomLine = bottomLine;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.operateTv = operateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params, and attaching is done by
    // hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_privacy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order. If desc_tv is absent, avatar_iv and bottomLine are found
    // first, id still holds R.id.desc_tv at the break, and the error names desc_tv.
    missingId: {
      id = R.id.avatar_iv;
      HeadImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.operate_tv;
      TextView operateTv = ViewBindings.findChildViewById(rootView, id);
      if (operateTv == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPrivacyListBinding((LinearLayout) rootView, avatarIv, bottomLine, descTv,
          nameTv, operateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
