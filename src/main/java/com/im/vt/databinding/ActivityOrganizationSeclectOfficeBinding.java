/*
 * Binds the activity_organization_seclect_office layout, a LinearLayout root with a
 * CommonOptionLayout and an EasyRecyclerView below it. inflate creates the view tree and passes
 * its root to bind. bind finds both children in order and builds the binding, or throws naming the
 * first one that is missing. A returned binding therefore holds both views.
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

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public final class ActivityOrganizationSeclectOfficeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout optionLayout;

  @NonNull
  public final EasyRecyclerView recycler;

  private ActivityOrganizationSeclectOfficeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout optionLayout, @NonNull EasyRecyclerView recycler) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationSeclectOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationSeclectOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; attaching to
    // parent is a separate later step.
    View root = inflater.inflate(R.layout.activity_organization_seclect_office, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationSeclectOfficeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so the exception below can name the view that was not found;
      // optionLayout is checked first, so it is the one reported even if recycler is missing too.
      id = R.id.optionLayout;
      CommonOptionLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException.
      return new ActivityOrganizationSeclectOfficeBinding((LinearLayout) rootView, optionLayout,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
