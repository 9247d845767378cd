/*
 * Binds the activity_organization_add_pre layout: a RelativeLayout root with a QMUIRoundButton
 * (btn_btn) and an EasyRecyclerView (recycler). bind finds the button first and then the list,
 * throwing with the first missing id's resource name. Otherwise it returns a binding with both
 * fields set.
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

public final class ActivityOrganizationAddPreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnBtn;

  @NonNull
  public final EasyRecyclerView recycler;

  private ActivityOrganizationAddPreBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityOrganizationAddPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationAddPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; attachToParent decides below
    // whether the root is added.
    View root = inflater.inflate(R.layout.activity_organization_add_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both children are missing, btn_btn is the one reported, since it is looked up first.
   */
  @NonNull
  public static ActivityOrganizationAddPreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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

      // The root is cast only here, so a root of another type containing both children throws
      // ClassCastException.
      return new ActivityOrganizationAddPreBinding((RelativeLayout) rootView, btnBtn, recycler);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
