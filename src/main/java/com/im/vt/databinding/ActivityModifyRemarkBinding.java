/*
 * Binds the activity_modify_remark layout. inflate builds the tree, and bind finds the one
 * required ClearEditText, ed_remark, throwing NullPointerException with its name if it is absent.
 * The root LinearLayout is stored both as the private root and as activityMain.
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

public final class ActivityModifyRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(): bind assigns the root to it rather than looking up a child.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ClearEditText edRemark;

  private ActivityModifyRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ClearEditText edRemark) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.edRemark = edRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent is used for layout params only. Attaching is done by
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first, so a root that is not a LinearLayout fails with ClassCastException
      // before ed_remark is searched.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.ed_remark;
      ClearEditText edRemark = ViewBindings.findChildViewById(rootView, id);
      if (edRemark == null) {
        break missingId;
      }

      // rootView is passed for both the root and activityMain.
      return new ActivityModifyRemarkBinding((LinearLayout) rootView, activityMain, edRemark);
    }
    // Reached only when ed_remark is absent from the inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
