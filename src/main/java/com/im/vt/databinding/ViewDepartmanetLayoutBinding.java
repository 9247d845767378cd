/*
 * Binds a layout whose LinearLayout root holds one required CommonOptionLayout, col_office.
 * inflate builds the tree and passes it to bind, which returns an instance or throws
 * NullPointerException naming col_office.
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

public final class ViewDepartmanetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout colOffice;

  private ViewDepartmanetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout colOffice) {
    this.rootView = rootView;
    this.colOffice = colOffice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepartmanetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDepartmanetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it when asked, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_departmanet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepartmanetLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // With a single check, col_office is the only ID this bind can ever report as missing.
    missingId: {
      id = R.id.col_office;
      CommonOptionLayout colOffice = ViewBindings.findChildViewById(rootView, id);
      if (colOffice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ViewDepartmanetLayoutBinding((LinearLayout) rootView, colOffice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
