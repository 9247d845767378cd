/*
 * Binds the moment name editing layout, whose one bound child is a ClearEditText found by id
 * beneath a LinearLayout root. inflate builds the view tree and passes it to bind. If the edit
 * text is absent, bind throws a NullPointerException carrying the id's resource name instead of
 * returning a binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class ActivityEditMomentNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edAutograph;

  private ActivityEditMomentNameBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText edAutograph) {
    this.rootView = rootView;
    this.edAutograph = edAutograph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMomentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMomentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_moment_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMomentNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ed_autograph;
      // The search covers the root's descendants but not the root; a view with this id of another
      // class fails here with a ClassCastException.
      ClearEditText edAutograph = ViewBindings.findChildViewById(rootView, id);
      if (edAutograph == null) {
        break missingId;
      }

      return new ActivityEditMomentNameBinding((LinearLayout) rootView, edAutograph);
    }
    // ed_autograph is the only id that can reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
