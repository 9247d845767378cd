/*
 * Binds the activity_moment_notice layout: a LinearLayout root wrapping one FrameLayout,
 * fl_content. bind requires that FrameLayout and exposes it as a field.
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

import com.im.vt.R;

public final class ActivityMomentNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only required child. bind throws if the inflated tree lacks fl_content.
   */
  @NonNull
  public final FrameLayout flContent;

  private ActivityMomentNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is done separately by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_moment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If fl_content is absent, id still holds its value, so the message after the block names
      // it.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A non-LinearLayout root throws
      // ClassCastException here.
      return new ActivityMomentNoticeBinding((LinearLayout) rootView, flContent);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
