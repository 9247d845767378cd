/*
 * Binds the view_select_handle layout, a ConstraintLayout with three plain views: a cursor and its
 * top and bottom points. The inflate overloads create the layout and forward its root to bind.
 * bind finds the three children in order and returns the holder, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ViewSelectHandleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three children are typed as plain View, so their lookups can only fail because a view is
   * absent, not because of its class.
   */
  @NonNull
  public final View cursor;

  @NonNull
  public final View cursorPointBottom;

  @NonNull
  public final View cursorPointTop;

  private ViewSelectHandleBinding(@NonNull ConstraintLayout rootView, @NonNull View cursor,
      @NonNull View cursorPointBottom, @NonNull View cursorPointTop) {
    this.rootView = rootView;
    this.cursor = cursor;
    this.cursorPointBottom = cursorPointBottom;
    this.cursorPointTop = cursorPointTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout parameters. The addView below
    // attaches the root, and a null parent fails there if attachToParent is true.
    View root = inflater.inflate(R.layout.view_select_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectHandleBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.cursor;
      View cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = R.id.cursor_point_bottom;
      View cursorPointBottom = ViewBindings.findChildViewById(rootView, id);
      if (cursorPointBottom == null) {
        break missingId;
      }

      id = R.id.cursor_point_top;
      View cursorPointTop = ViewBindings.findChildViewById(rootView, id);
      if (cursorPointTop == null) {
        break missingId;
      }

      // The root cast happens after the three lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewSelectHandleBinding((ConstraintLayout) rootView, cursor, cursorPointBottom,
          cursorPointTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
