/*
 * Binds a screen whose LinearLayout root holds a FrameLayout content area and a CommonTabLayout.
 * bind looks up the frame first and the tab layout second, throws for whichever is missing first,
 * then wraps both with the root. inflate produces the view tree and defers to bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.tablayout.CommonTabLayout;
import com.im.vt.R;

public final class ActivityCircleNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.fl_content; views later placed inside it are not tracked by this binding.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CommonTabLayout tabLayout;

  private ActivityCircleNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_notice, parent, false);
    // If attachToParent is true and parent is null, addView ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleNoticeBinding bind(@NonNull View rootView) {
    // A failed lookup records the missing view's id and leaves the block to throw.
    int id;
    missingId: {
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, R.id.fl_content);
      if (flContent == null) {
        id = R.id.fl_content;
        break missingId;
      }

      // Searched only after fl_content was found, so if both are absent the message names
      // fl_content.
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException here.
      return new ActivityCircleNoticeBinding((LinearLayout) rootView, flContent, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
