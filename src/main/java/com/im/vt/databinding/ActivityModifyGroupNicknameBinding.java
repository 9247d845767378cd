/*
 * Binds the activity_modify_group_nickname layout: a LinearLayout root containing a ClearEditText.
 * bind takes the root as activityMain and looks up ed_remark. It returns the binding, or throws
 * naming ed_remark when that view is missing. inflate only creates the tree and hands its root to
 * bind.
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

public final class ActivityModifyGroupNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root; bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ClearEditText edRemark;

  private ActivityModifyGroupNicknameBinding(@NonNull LinearLayout rootView,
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
  public static ActivityModifyGroupNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyGroupNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.activity_modify_group_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyGroupNicknameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // A cast, not a lookup, so id stays unset until ed_remark. A non-LinearLayout root throws
      // ClassCastException before any search is made.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.ed_remark;
      ClearEditText edRemark = ViewBindings.findChildViewById(rootView, id);
      if (edRemark == null) {
        break missingId;
      }

      return new ActivityModifyGroupNicknameBinding((LinearLayout) rootView, activityMain,
          edRemark);
    }
    // ed_remark is the only lookup, so this path always reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
