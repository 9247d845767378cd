/*
 * Wraps the view_microphone layout so callers reach its microphone icon, long-press tip text and
 * bottom panel view through typed fields instead of repeated lookups. Either inflate overload
 * creates the layout and hands its root to bind, which looks up each required child and builds the
 * immutable holder. bind can also be called directly on a root inflated elsewhere. A missing child
 * ends binding with a NullPointerException naming that child's resource id.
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

public final class ViewMicrophoneBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root object here and to the public rootView field,
   * so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivMicrophone;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLongPressTip;

  @NonNull
  public final View vPanelBottom;

  private ViewMicrophoneBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivMicrophone, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvLongPressTip, @NonNull View vPanelBottom) {
    this.rootView_ = rootView_;
    this.ivMicrophone = ivMicrophone;
    this.rootView = rootView;
    this.tvLongPressTip = tvLongPressTip;
    this.vPanelBottom = vPanelBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater take layout parameters from
    // parent without adding the view. The attaching is done by the addView below, and with
    // attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.view_microphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMicrophoneBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_microphone;
      ImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophone == null) {
        break missingId;
      }

      // The root itself is taken by cast rather than looked up, because findChildViewById searches
      // only the root's children. A root that is not a ConstraintLayout throws ClassCastException
      // here, after the microphone icon check has passed.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.tv_long_press_tip;
      TextView tvLongPressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPressTip == null) {
        break missingId;
      }

      id = R.id.v_panel_bottom;
      View vPanelBottom = ViewBindings.findChildViewById(rootView, id);
      if (vPanelBottom == null) {
        break missingId;
      }

      return new ViewMicrophoneBinding((ConstraintLayout) rootView, ivMicrophone, rootView_,
          tvLongPressTip, vPanelBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
