/*
 * Binds the autograph layout. inflate builds R.layout.activity_autograph, and bind finds
 * counter_tv and ed_autograph under a NestedScrollView root, throwing a NullPointerException that
 * names the first absent id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

/**
 * An instance exists only when both child views were found.
 */
public final class ActivityAutographBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ClearEditText edAutograph;

  private ActivityAutographBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView counterTv, @NonNull ClearEditText edAutograph) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.edAutograph = edAutograph;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutographBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached below when requested, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_autograph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutographBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides the error: if both views are missing, the message names counter_tv,
    // because it is checked first.
    missingId: {
      id = R.id.counter_tv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.ed_autograph;
      ClearEditText edAutograph = ViewBindings.findChildViewById(rootView, id);
      if (edAutograph == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a NestedScrollView.
      return new ActivityAutographBinding((NestedScrollView) rootView, counterTv, edAutograph);
    }
    // Runs only after a break, when id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
