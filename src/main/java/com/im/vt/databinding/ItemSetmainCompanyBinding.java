/*
 * Inflates item_setmain_company and pairs its root LinearLayout with one CompanyHeaderLayout
 * child, found under ll_user_info. Every inflate call ends in bind, which throws if that child is
 * absent instead of returning a binding with a null field.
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
import com.im.vt.ui.view.CompanyHeaderLayout;

public final class ItemSetmainCompanyBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the view that was inflated or
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CompanyHeaderLayout llUserInfo;

  private ItemSetmainCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull CompanyHeaderLayout llUserInfo) {
    this.rootView = rootView;
    this.llUserInfo = llUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetmainCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetmainCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root. With true it would
    // return parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.item_setmain_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetmainCompanyBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_user_info;
      CompanyHeaderLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemSetmainCompanyBinding((LinearLayout) rootView, llUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
