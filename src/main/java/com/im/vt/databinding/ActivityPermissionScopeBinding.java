/*
 * Binds activity_permission_scope to typed references: a LinearLayout root holding three
 * CommonOptionLayout rows named tlAll, tlCurrent and tlSpecial. Both inflate overloads end in
 * bind. bind requires all three rows to exist before it builds the binding, and otherwise throws a
 * NullPointerException naming the first missing row's ID.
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

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public final class ActivityPermissionScopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row is typed as CommonOptionLayout, so the layout must declare that class for tl_all,
   * tl_current and tl_special, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CommonOptionLayout tlAll;

  @NonNull
  public final CommonOptionLayout tlCurrent;

  @NonNull
  public final CommonOptionLayout tlSpecial;

  private ActivityPermissionScopeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout tlAll, @NonNull CommonOptionLayout tlCurrent,
      @NonNull CommonOptionLayout tlSpecial) {
    this.rootView = rootView;
    this.tlAll = tlAll;
    this.tlCurrent = tlCurrent;
    this.tlSpecial = tlSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no layout parameters from a
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters here; if attachToParent is true, addView below
    // performs the attach and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_permission_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionScopeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three rows are checked in order, and the first missing one ends the search. For example,
    // if tl_current is absent, id holds R.id.tl_current, tl_special is never looked up, and the
    // message names tl_current.
    missingId: {
      id = R.id.tl_all;
      CommonOptionLayout tlAll = ViewBindings.findChildViewById(rootView, id);
      if (tlAll == null) {
        break missingId;
      }

      id = R.id.tl_current;
      CommonOptionLayout tlCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tlCurrent == null) {
        break missingId;
      }

      id = R.id.tl_special;
      CommonOptionLayout tlSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tlSpecial == null) {
        break missingId;
      }

      // Reached only with all three rows found; the cast requires the root to be a LinearLayout,
      // or it throws ClassCastException.
      return new ActivityPermissionScopeBinding((LinearLayout) rootView, tlAll, tlCurrent,
          tlSpecial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
