/*
 * Binds the activity_organization_invite_byphone_bmid layout, rooted in a LinearLayout, to one
 * round button and two clearable text fields. inflate turns the layout resource into views and
 * hands the root to bind, which looks up the three children and builds the binding only when all
 * are present. activityMain is the root itself, not a separate child.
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

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityOrganizationInviteByphoneBmidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final QMUIRoundButton btnBtn;

  @NonNull
  public final ClearEditText edId;

  @NonNull
  public final ClearEditText edName;

  private ActivityOrganizationInviteByphoneBmidBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull QMUIRoundButton btnBtn,
      @NonNull ClearEditText edId, @NonNull ClearEditText edName) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnBtn = btnBtn;
    this.edId = edId;
    this.edName = edName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationInviteByphoneBmidBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationInviteByphoneBmidBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind expects; attaching, if
    // asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.activity_organization_invite_byphone_bmid, parent, false);
    // A null parent together with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationInviteByphoneBmidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // activityMain has no lookup: it is the cast root, and a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout activityMain = (LinearLayout) rootView;

      id = R.id.btn_btn;
      QMUIRoundButton btnBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnBtn == null) {
        break missingId;
      }

      id = R.id.ed_id;
      ClearEditText edId = ViewBindings.findChildViewById(rootView, id);
      if (edId == null) {
        break missingId;
      }

      // ed_name is searched last, so it is reported only when btn_btn and ed_id were both found.
      id = R.id.ed_name;
      ClearEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      return new ActivityOrganizationInviteByphoneBmidBinding((LinearLayout) rootView, activityMain,
          btnBtn, edId, edName);
    }
    // Reached only by a break; id names the first missing view, e.g. R.id.ed_id when btn_btn
    // exists but ed_id does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
