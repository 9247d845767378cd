/*
 * Binds the group notice editing layout. The root doubles as activityMain, and a ClearEditText
 * holds the content. bind casts the root to LinearLayout for activityMain, then looks up
 * et_content beneath it and throws a NullPointerException naming that id if it is absent.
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

public final class ActivityEditGroupNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind stores the root for both fields, so changes
   * made through one are visible through the other.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ClearEditText etContent;

  private ActivityEditGroupNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ClearEditText etContent) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGroupNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The root is taken directly rather than searched for, because findChildViewById does not
      // match the root itself. This cast fails with a ClassCastException if the root is not a
      // LinearLayout, before any id is assigned.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.et_content;
      ClearEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      return new ActivityEditGroupNoticeBinding((LinearLayout) rootView, activityMain, etContent);
    }
    // Only et_content can be named here, since activityMain needs no lookup and cannot trigger the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
