/*
 * Binds the activity_company_permission_manager layout, giving typed access to its LinearLayout
 * root and four CommonOptionLayout children. Both inflate overloads end in bind, the only path to
 * the private constructor, so an instance exists only when every child was found. When one is
 * absent, bind throws a NullPointerException carrying the resource name of the first missing id in
 * lookup order.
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

public final class ActivityCompanyPermissionManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout tlCompanyChangeManager;

  @NonNull
  public final CommonOptionLayout tlCompanyLeaderEnable;

  @NonNull
  public final CommonOptionLayout tlCompanySettingLeader;

  @NonNull
  public final CommonOptionLayout tlCompanySubManager;

  /**
   * Private and called only from bind, so callers can rely on all four fields being non-null
   * without checking them.
   */
  private ActivityCompanyPermissionManagerBinding(@NonNull LinearLayout rootView,
                                                  @NonNull CommonOptionLayout tlCompanyChangeManager,
                                                  @NonNull CommonOptionLayout tlCompanyLeaderEnable,
                                                  @NonNull CommonOptionLayout tlCompanySettingLeader,
                                                  @NonNull CommonOptionLayout tlCompanySubManager) {
    this.rootView = rootView;
    this.tlCompanyChangeManager = tlCompanyChangeManager;
    this.tlCompanyLeaderEnable = tlCompanyLeaderEnable;
    this.tlCompanySettingLeader = tlCompanySettingLeader;
    this.tlCompanySubManager = tlCompanySubManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets default layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false so it returns this layout's root; with true it would return the
    // parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_company_permission_manager, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyPermissionManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // The ids mix naming styles, such as tl_company_changeManager beside tl_company_leader_enable,
    // so each must match the layout exactly; a mismatch makes the lookup return null and ends the
    // block here.
    missingId: {
      id = R.id.tl_company_changeManager;
      CommonOptionLayout tlCompanyChangeManager = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyChangeManager == null) {
        break missingId;
      }

      id = R.id.tl_company_leader_enable;
      CommonOptionLayout tlCompanyLeaderEnable = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyLeaderEnable == null) {
        break missingId;
      }

      id = R.id.tl_company_setting_leader;
      CommonOptionLayout tlCompanySettingLeader = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanySettingLeader == null) {
        break missingId;
      }

      id = R.id.tl_company_subManager;
      CommonOptionLayout tlCompanySubManager = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanySubManager == null) {
        break missingId;
      }

      // Built only after all four lookups passed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityCompanyPermissionManagerBinding((LinearLayout) rootView,
          tlCompanyChangeManager, tlCompanyLeaderEnable, tlCompanySettingLeader,
          tlCompanySubManager);
    }
    // id still holds the failed lookup, e.g. tl_company_setting_leader if the first two were found
    // and the third was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
