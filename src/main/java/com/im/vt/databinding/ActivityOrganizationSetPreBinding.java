/*
 * Binds the activity_organization_set_pre layout to typed references: a RelativeLayout root
 * holding a QMUIRoundButton and an EasyRecyclerView. A caller can inflate the layout through
 * either inflate overload, which both end in bind, or pass an already inflated view straight to
 * bind. bind resolves both children before the private constructor runs. A built instance
 * therefore holds every reference, and one missing view makes the whole call fail instead of
 * returning a partial binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityOrganizationSetPreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnBtn;

  @NonNull
  public final EasyRecyclerView recycler;

  private ActivityOrganizationSetPreBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnBtn, @NonNull EasyRecyclerView recycler) {
    this.rootView = rootView;
    this.btnBtn = btnBtn;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationSetPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationSetPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so the parent only supplies layout
    // parameters. Attaching is done by hand below, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_organization_set_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationSetPreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's ID. For
    // example, if btn_btn is absent, recycler is never searched and the error names btn_btn.
    missingId: {
      id = R.id.btn_btn;
      QMUIRoundButton btnBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOrganizationSetPreBinding((RelativeLayout) rootView, btnBtn, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
