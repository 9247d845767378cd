/*
 * Binds the activity_organization_join layout, whose root is a RelativeLayout, to a nested
 * LinearLayout, a ShapeButton, a clearable remark field and a TextView. Instances come from
 * inflate, which inflates the layout, attaches it if asked and then calls bind, or from bind on an
 * existing root. bind checks the four children in order and throws on the first missing one, so a
 * returned binding has every field set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class ActivityOrganizationJoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here activityMain is a child found by id, not the root, unlike the invite bindings, whose main
   * LinearLayout is the root itself.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ShapeButton btnBtn;

  @NonNull
  public final ClearEditText edRemark;

  @NonNull
  public final TextView tvScan;

  private ActivityOrganizationJoinBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ShapeButton btnBtn,
      @NonNull ClearEditText edRemark, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnBtn = btnBtn;
    this.edRemark = edRemark;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.activity_organization_join, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationJoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order decides what gets reported: activity_main is checked first, so if it and tv_scan
      // are both missing the message names activity_main.
      id = R.id.activity_main;
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.btn_btn;
      ShapeButton btnBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnBtn == null) {
        break missingId;
      }

      id = R.id.ed_remark;
      ClearEditText edRemark = ViewBindings.findChildViewById(rootView, id);
      if (edRemark == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The cast is unchecked: bind on a root that is not a RelativeLayout throws
      // ClassCastException once the lookups pass.
      return new ActivityOrganizationJoinBinding((RelativeLayout) rootView, activityMain, btnBtn,
          edRemark, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
