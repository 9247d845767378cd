/*
 * Wraps the layout_calling_mini_floating layout in typed, final view references. Either inflate
 * overload loads the layout and passes its root to bind, which looks up each required child by id
 * and then calls the private constructor. The root ConstraintLayout is stored twice, once as
 * getRoot() and once as rootMini, so both names point to the same view object. After construction
 * the object only holds references, and any setup of the views is left to the caller.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class LayoutCallingMiniFloatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llInner;

  @NonNull
  public final ConstraintLayout rootMini;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final Chronometer tvKeepTime;

  private LayoutCallingMiniFloatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llInner, @NonNull ConstraintLayout rootMini, @NonNull TextView tvDesc,
      @NonNull Chronometer tvKeepTime) {
    this.rootView = rootView;
    this.llInner = llInner;
    this.rootMini = rootMini;
    this.tvDesc = tvDesc;
    this.tvKeepTime = tvKeepTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallingMiniFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to build layout params
    // from, and the caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallingMiniFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than the
    // parent; when attaching is requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.layout_calling_mini_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallingMiniFloatingBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_inner;
      LinearLayout llInner = ViewBindings.findChildViewById(rootView, id);
      if (llInner == null) {
        break missingId;
      }

      // The root view itself becomes rootMini, so no lookup is done for it. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException, not with the missing-view error.
      ConstraintLayout rootMini = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_keep_time;
      Chronometer tvKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepTime == null) {
        break missingId;
      }

      return new LayoutCallingMiniFloatingBinding((ConstraintLayout) rootView, llInner, rootMini,
          tvDesc, tvKeepTime);
    }
    // Only the first missing id is reported; for example, if tv_desc and tv_keep_time are both
    // absent, the message names tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
