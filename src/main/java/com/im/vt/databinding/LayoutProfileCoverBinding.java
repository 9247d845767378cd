/*
 * Binds the profile cover layout, whose root is a DisInterceptNestedScrollView containing a head
 * image, its FrameLayout container and a text view. inflate builds the tree, optionally adds it to
 * parent, and passes the root to bind. bind finds the three children by id and throws on the first
 * one missing, so a returned binding has every field set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.profilescroll.DisInterceptNestedScrollView;

public final class LayoutProfileCoverBinding implements ViewBinding {
  @NonNull
  private final DisInterceptNestedScrollView rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvVpassInfo;

  @NonNull
  public final FrameLayout userHeadContainer;

  private LayoutProfileCoverBinding(@NonNull DisInterceptNestedScrollView rootView,
      @NonNull ImageView ivHead, @NonNull TextView tvVpassInfo,
      @NonNull FrameLayout userHeadContainer) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvVpassInfo = tvVpassInfo;
    this.userHeadContainer = userHeadContainer;
  }

  @Override
  @NonNull
  public DisInterceptNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the root while attachment is deferred to addView; a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_profile_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileCoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_head, tv_vpass_info, user_head_container; id is set before each
    // one, so a break carries the missing id out of the block.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_vpass_info;
      TextView tvVpassInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVpassInfo == null) {
        break missingId;
      }

      id = R.id.user_head_container;
      FrameLayout userHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (userHeadContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a DisInterceptNestedScrollView, otherwise it
      // throws ClassCastException.
      return new LayoutProfileCoverBinding((DisInterceptNestedScrollView) rootView, ivHead,
          tvVpassInfo, userHeadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
