/*
 * Binds the activity_company_submanager layout: a LinearLayout root holding one ShapeButton and
 * three CommonOptionLayout children. Both inflate overloads route through bind, which searches for
 * each child by id in field order and constructs the private class only when all four are found. A
 * missing child produces a NullPointerException naming its resource id, so no partly bound
 * instance is ever returned.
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

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public final class ActivityCompanySubmanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields this is a ShapeButton, so a view with btn_del of another class fails
   * the typed assignment in bind.
   */
  @NonNull
  public final ShapeButton btnDel;

  @NonNull
  public final CommonOptionLayout tlSubmanagerMember;

  @NonNull
  public final CommonOptionLayout tlSubmanagerPermission;

  @NonNull
  public final CommonOptionLayout tlSubmanagerScope;

  /**
   * Callable only from bind, so the four view arguments are always non-null here.
   */
  private ActivityCompanySubmanagerBinding(@NonNull LinearLayout rootView,
                                           @NonNull ShapeButton btnDel,
                                           @NonNull CommonOptionLayout tlSubmanagerMember,
                                           @NonNull CommonOptionLayout tlSubmanagerPermission,
                                           @NonNull CommonOptionLayout tlSubmanagerScope) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.tlSubmanagerMember = tlSubmanagerMember;
    this.tlSubmanagerPermission = tlSubmanagerPermission;
    this.tlSubmanagerScope = tlSubmanagerScope;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanySubmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanySubmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root that bind casts and
    // searches.
    View root = inflater.inflate(R.layout.activity_company_submanager, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanySubmanagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Lookups stop at the first null; with btn_del missing, the remaining three are never searched
    // and the message names btn_del.
    missingId: {
      id = R.id.btn_del;
      ShapeButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.tl_submanager_member;
      CommonOptionLayout tlSubmanagerMember = ViewBindings.findChildViewById(rootView, id);
      if (tlSubmanagerMember == null) {
        break missingId;
      }

      id = R.id.tl_submanager_permission;
      CommonOptionLayout tlSubmanagerPermission = ViewBindings.findChildViewById(rootView, id);
      if (tlSubmanagerPermission == null) {
        break missingId;
      }

      id = R.id.tl_submanager_scope;
      CommonOptionLayout tlSubmanagerScope = ViewBindings.findChildViewById(rootView, id);
      if (tlSubmanagerScope == null) {
        break missingId;
      }

      // Runs only once all four views are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCompanySubmanagerBinding((LinearLayout) rootView, btnDel,
          tlSubmanagerMember, tlSubmanagerPermission, tlSubmanagerScope);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
