/*
 * Binds the item_create_image_step layout, a FrameLayout root wrapping a ConstraintLayout content
 * area with title, step and description text views. Both inflate overloads end in bind. bind finds
 * the four children one after another and returns them together in a new binding, or throws a
 * NullPointerException carrying the resource name of the first one that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemCreateImageStepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, so it is a different object from the FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  private ItemCreateImageStepBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull TextView tvDesc, @NonNull TextView tvStep,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.tvDesc = tvDesc;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateImageStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateImageStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // the addView below does the attaching, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.item_create_image_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateImageStepBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Order matters only for the error: content_view is checked first, so when several children
    // are absent the message names content_view.
    missingId: {
      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; calling bind on any other root type throws
      // ClassCastException here.
      return new ItemCreateImageStepBinding((FrameLayout) rootView, contentView, tvDesc, tvStep,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
