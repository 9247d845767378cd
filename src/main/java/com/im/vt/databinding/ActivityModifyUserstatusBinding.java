/*
 * Binds the activity_modify_userstatus layout to a LinearLayout root and one ClearEditText. The
 * child is found through the same R.id.ed_remark constant that ActivityModifyRemarkBinding uses,
 * but the search runs only inside this layout's own tree. inflate builds the tree, and bind checks
 * the child and builds the instance.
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

public final class ActivityModifyUserstatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ClearEditText edRemark;

  private ActivityModifyUserstatusBinding(@NonNull LinearLayout rootView,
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
  public static ActivityModifyUserstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams. Attaching happens in addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_userstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserstatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the child search, so a wrong root type fails first, with
      // ClassCastException.
      LinearLayout activityMain = (LinearLayout) rootView;

      // The lookup covers descendants of this root only. An ed_remark elsewhere on screen does not
      // satisfy it.
      id = R.id.ed_remark;
      ClearEditText edRemark = ViewBindings.findChildViewById(rootView, id);
      if (edRemark == null) {
        break missingId;
      }

      return new ActivityModifyUserstatusBinding((LinearLayout) rootView, activityMain, edRemark);
    }
    // Reached only if ed_remark is missing. The message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
