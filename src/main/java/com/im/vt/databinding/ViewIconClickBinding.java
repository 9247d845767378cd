/*
 * Holds the views of the view_icon_click layout under a ConstraintLayout root: two plain Views,
 * two ImageViews and a TextView. inflate produces the detached root, adds it to parent on request
 * and calls bind. bind finds the five children in a fixed order and either returns a fully
 * populated instance or throws naming the first missing ID, so no field is left null.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ViewIconClickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget type carrying this ID satisfies the lookup and its
   * cast.
   */
  @NonNull
  public final View vicBackground;

  @NonNull
  public final ImageView vicHead;

  /**
   * Also a plain View, unlike vicHead and vicRight, which must be ImageViews or the lookup's cast
   * fails.
   */
  @NonNull
  public final View vicPoint;

  @NonNull
  public final ImageView vicRight;

  @NonNull
  public final TextView vicTitle;

  private ViewIconClickBinding(@NonNull ConstraintLayout rootView, @NonNull View vicBackground,
      @NonNull ImageView vicHead, @NonNull View vicPoint, @NonNull ImageView vicRight,
      @NonNull TextView vicTitle) {
    this.rootView = rootView;
    this.vicBackground = vicBackground;
    this.vicHead = vicHead;
    this.vicPoint = vicPoint;
    this.vicRight = vicRight;
    this.vicTitle = vicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_icon_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconClickBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order background, head, point, right, title. If several views are absent,
    // the exception names the earliest in that order.
    missingId: {
      id = R.id.vic_background;
      View vicBackground = ViewBindings.findChildViewById(rootView, id);
      if (vicBackground == null) {
        break missingId;
      }

      id = R.id.vic_head;
      ImageView vicHead = ViewBindings.findChildViewById(rootView, id);
      if (vicHead == null) {
        break missingId;
      }

      id = R.id.vic_point;
      View vicPoint = ViewBindings.findChildViewById(rootView, id);
      if (vicPoint == null) {
        break missingId;
      }

      id = R.id.vic_right;
      ImageView vicRight = ViewBindings.findChildViewById(rootView, id);
      if (vicRight == null) {
        break missingId;
      }

      id = R.id.vic_title;
      TextView vicTitle = ViewBindings.findChildViewById(rootView, id);
      if (vicTitle == null) {
        break missingId;
      }

      // The root cast requires the view_icon_click layout to have a ConstraintLayout at its top.
      return new ViewIconClickBinding((ConstraintLayout) rootView, vicBackground, vicHead, vicPoint,
          vicRight, vicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
