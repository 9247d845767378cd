/*
 * Binds the company header layout: a RelativeLayout root holding a HeadImageView, two TextViews
 * and two ShapeButtons. Either inflate form produces the root and passes it to bind. bind checks
 * the five IDs in a fixed order and either returns an instance with all fields set or throws
 * NullPointerException naming the first ID it could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ViewCompanyHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView imgLogo;

  /**
   * Bound as a TextView, so the element with iv_org_manager in the layout must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivOrgManager;

  @NonNull
  public final ShapeButton mainCompanyInfo;

  @NonNull
  public final ShapeButton tvInfo;

  @NonNull
  public final TextView tvName;

  private ViewCompanyHeaderBinding(@NonNull RelativeLayout rootView, @NonNull HeadImageView imgLogo,
      @NonNull TextView ivOrgManager, @NonNull ShapeButton mainCompanyInfo,
      @NonNull ShapeButton tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.ivOrgManager = ivOrgManager;
    this.mainCompanyInfo = mainCompanyInfo;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater. A true attachToParent with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_company_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompanyHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's ID. If
    // img_logo is absent, the four later lookups never run.
    missingId: {
      id = R.id.img_logo;
      HeadImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_org_manager;
      TextView ivOrgManager = ViewBindings.findChildViewById(rootView, id);
      if (ivOrgManager == null) {
        break missingId;
      }

      id = R.id.main_company_info;
      ShapeButton mainCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      ShapeButton tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after the five lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new ViewCompanyHeaderBinding((RelativeLayout) rootView, imgLogo, ivOrgManager,
          mainCompanyInfo, tvInfo, tvName);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
