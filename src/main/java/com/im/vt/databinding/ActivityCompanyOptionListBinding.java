/*
 * Binds the activity_company_option_list layout: a LinearLayout root holding one
 * CommonOptionLayout and one EasyRecyclerView. Inflation routes through bind, which looks up
 * optionLayout first and recycler second and constructs the object only if both exist; otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class ActivityCompanyOptionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout optionLayout;

  @NonNull
  public final EasyRecyclerView recycler;

  private ActivityCompanyOptionListBinding(@NonNull LinearLayout rootView,
                                           @NonNull CommonOptionLayout optionLayout,
                                           @NonNull EasyRecyclerView recycler) {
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
  public static ActivityCompanyOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so it returns the layout root, which bind
    // casts; attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_company_option_list, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyOptionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run in field order, so if both views are missing the message names optionLayout,
    // never recycler.
    missingId: {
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

      // Runs only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCompanyOptionListBinding((LinearLayout) rootView, optionLayout, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
