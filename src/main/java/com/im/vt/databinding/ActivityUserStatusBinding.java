/*
 * Binds the activity_user_status layout under a RelativeLayout root: three QMUIRoundButton
 * buttons, two LinearLayout containers and a TagFlowLayout. bind resolves these six views in a
 * fixed order (add, del, edit, layout, mng, flowlayout) and aborts at the first id it cannot find.
 * The resulting object only stores the references; it neither reads nor changes any of the views.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.flowlayout.TagFlowLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityUserStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAdd;

  @NonNull
  public final QMUIRoundButton btnDel;

  @NonNull
  public final QMUIRoundButton btnEdit;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout btnMng;

  @NonNull
  public final TagFlowLayout flowlayout;

  /**
   * Private, so instances exist only after bind has checked all six views for null.
   */
  private ActivityUserStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnAdd, @NonNull QMUIRoundButton btnDel,
      @NonNull QMUIRoundButton btnEdit, @NonNull LinearLayout btnLayout,
      @NonNull LinearLayout btnMng, @NonNull TagFlowLayout flowlayout) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.btnLayout = btnLayout;
    this.btnMng = btnMng;
    this.flowlayout = flowlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is the layout root. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add;
      // The result type is inferred from the assignment, so a view with this id but of a different
      // class throws ClassCastException here instead of taking the missing-id path.
      QMUIRoundButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_del;
      QMUIRoundButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      QMUIRoundButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_mng;
      LinearLayout btnMng = ViewBindings.findChildViewById(rootView, id);
      if (btnMng == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout matches getRoot's narrowed return type; any other root
      // class throws ClassCastException.
      return new ActivityUserStatusBinding((RelativeLayout) rootView, btnAdd, btnDel, btnEdit,
          btnLayout, btnMng, flowlayout);
    }
    // For example, if btn_edit is missing, btn_add and btn_del are found first and the message
    // names btn_edit; the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
