/*
 * Binds the contact tags layout, exposing its confirm button and flow tag layout under a linear
 * layout root. inflate creates the view tree and defers to bind. bind resolves both children in
 * order and builds the object only when both are found.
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
import com.common.component.tag.FlowTagLayout;
import com.im.vt.R;

public final class ActivityContactTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnConfirm;

  @NonNull
  public final FlowTagLayout flowTagLayout;

  /**
   * Private, so every instance comes from bind with both child views already checked.
   */
  private ActivityContactTagsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnConfirm, @NonNull FlowTagLayout flowTagLayout) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flowTagLayout = flowTagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_confirm is looked up first, so if both views are absent the exception names btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flowTagLayout;
      FlowTagLayout flowTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowTagLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a LinearLayout.
      return new ActivityContactTagsBinding((LinearLayout) rootView, btnConfirm, flowTagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
