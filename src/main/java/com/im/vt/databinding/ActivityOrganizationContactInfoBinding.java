/*
 * Binds the activity_organization_contact_info layout into a holder exposing nineteen child views.
 * These are five ClearEditText inputs, seven TextViews, three CommonOptionLayout rows, a
 * SwitchButton, a QMUIRoundButton, a SmartRefreshLayout and an inner LinearLayout. inflate creates
 * the tree and bind resolves all nineteen by id in one fixed sequence. The first missing view
 * aborts with an exception, so callers either get a holder with every field non-null or no holder
 * at all. The holder keeps no other state and never re-resolves views after construction.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOrganizationContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * activityMain is a descendant found by id under R.id.activity_main, not the root, so it and
   * getRoot() are different views.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final QMUIRoundButton btnDel;

  @NonNull
  public final ClearEditText edEmail;

  @NonNull
  public final ClearEditText edJobnumber;

  @NonNull
  public final ClearEditText edName;

  @NonNull
  public final ClearEditText edPosition;

  @NonNull
  public final ClearEditText edRemarks;

  @NonNull
  public final CommonOptionLayout itemOfficeAddress;

  /**
   * The SwitchButton type here is what bind's assignment casts the found view to, so the layout
   * must put a SwitchButton under item_organization_mng.
   */
  @NonNull
  public final SwitchButton itemOrganizationMng;

  @NonNull
  public final CommonOptionLayout itemOrganizationOffice;

  @NonNull
  public final CommonOptionLayout itemTime;

  /**
   * ptrLayout is required like every other field, so a layout variant without a SmartRefreshLayout
   * under ptr_layout cannot be bound at all.
   */
  @NonNull
  public final SmartRefreshLayout ptrLayout;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvJobnumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneInfo;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvRemarks;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument was found.
   */
  private ActivityOrganizationContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull QMUIRoundButton btnDel,
      @NonNull ClearEditText edEmail, @NonNull ClearEditText edJobnumber,
      @NonNull ClearEditText edName, @NonNull ClearEditText edPosition,
      @NonNull ClearEditText edRemarks, @NonNull CommonOptionLayout itemOfficeAddress,
      @NonNull SwitchButton itemOrganizationMng, @NonNull CommonOptionLayout itemOrganizationOffice,
      @NonNull CommonOptionLayout itemTime, @NonNull SmartRefreshLayout ptrLayout,
      @NonNull TextView tvEmail, @NonNull TextView tvJobnumber, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneInfo, @NonNull TextView tvPosition,
      @NonNull TextView tvRemarks) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnDel = btnDel;
    this.edEmail = edEmail;
    this.edJobnumber = edJobnumber;
    this.edName = edName;
    this.edPosition = edPosition;
    this.edRemarks = edRemarks;
    this.itemOfficeAddress = itemOfficeAddress;
    this.itemOrganizationMng = itemOrganizationMng;
    this.itemOrganizationOffice = itemOrganizationOffice;
    this.itemTime = itemTime;
    this.ptrLayout = ptrLayout;
    this.tvEmail = tvEmail;
    this.tvJobnumber = tvJobnumber;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneInfo = tvPhoneInfo;
    this.tvPosition = tvPosition;
    this.tvRemarks = tvRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens through addView, and
    // attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_organization_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationContactInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, and a null result breaks out of this labelled block with
    // id still naming that view, skipping every later lookup.
    missingId: {
      id = R.id.activity_main;
      // The generic result is cast to the declared type at assignment, so an id that points at a
      // different widget class fails with ClassCastException rather than yielding null.
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.btn_del;
      QMUIRoundButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.ed_email;
      ClearEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_jobnumber;
      ClearEditText edJobnumber = ViewBindings.findChildViewById(rootView, id);
      if (edJobnumber == null) {
        break missingId;
      }

      id = R.id.ed_name;
      ClearEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_position;
      ClearEditText edPosition = ViewBindings.findChildViewById(rootView, id);
      if (edPosition == null) {
        break missingId;
      }

      id = R.id.ed_remarks;
      ClearEditText edRemarks = ViewBindings.findChildViewById(rootView, id);
      if (edRemarks == null) {
        break missingId;
      }

      id = R.id.item_office_address;
      CommonOptionLayout itemOfficeAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemOfficeAddress == null) {
        break missingId;
      }

      id = R.id.item_organization_mng;
      // A view under item_organization_mng that is not a SwitchButton fails here by cast, not
      // through the missing-id path.
      SwitchButton itemOrganizationMng = ViewBindings.findChildViewById(rootView, id);
      if (itemOrganizationMng == null) {
        break missingId;
      }

      id = R.id.item_organization_office;
      CommonOptionLayout itemOrganizationOffice = ViewBindings.findChildViewById(rootView, id);
      if (itemOrganizationOffice == null) {
        break missingId;
      }

      id = R.id.item_time;
      CommonOptionLayout itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SmartRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_jobnumber;
      TextView tvJobnumber = ViewBindings.findChildViewById(rootView, id);
      if (tvJobnumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phoneInfo;
      TextView tvPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneInfo == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as two TextViews, would still compile but would bind the wrong views to the
      // fields.
      return new ActivityOrganizationContactInfoBinding((LinearLayout) rootView, activityMain,
          btnDel, edEmail, edJobnumber, edName, edPosition, edRemarks, itemOfficeAddress,
          itemOrganizationMng, itemOrganizationOffice, itemTime, ptrLayout, tvEmail, tvJobnumber,
          tvName, tvPhone, tvPhoneInfo, tvPosition, tvRemarks);
    }
    // If every view through tv_phone is found but tv_phoneInfo is not, id is R.id.tv_phoneInfo and
    // the message carries its full resource name. getResourceName itself throws
    // Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
