/*
 * Turns the loading layout into one object holding its views. Both inflate forms build the view
 * tree and hand its root to bind. bind looks up each required child by ID, stops at the first one
 * that is missing, and otherwise wraps them all in an instance whose fields never change. The root
 * FrameLayout is exposed twice, through getRoot and as flContent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.CountDownView;

public final class ViewCommonLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CountDownView countDown;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvContent;

  private ViewCommonLoadingBinding(@NonNull FrameLayout rootView, @NonNull CountDownView countDown,
      @NonNull FrameLayout flContent, @NonNull ImageView ivIcon, @NonNull ProgressBar pb,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.flContent = flContent;
    this.ivIcon = ivIcon;
    this.pb = pb;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent is passed only so the root's layout params are
    // built for it, and attaching happens just below. If attachToParent is true while parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.countDown;
      CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      // flContent is not looked up: it is the root itself cast to FrameLayout, so it and getRoot
      // return the same view.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewCommonLoadingBinding((FrameLayout) rootView, countDown, flContent, ivIcon, pb,
          tvContent);
    }
    // id still holds the last ID checked, the one whose lookup came back null. For example, a
    // layout without tv_content gets here with id set to R.id.tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
