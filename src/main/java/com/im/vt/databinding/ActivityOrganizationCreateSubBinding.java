/*
 * Holds typed references to the views of the activity_organization_create_sub layout, whose root
 * is a ScrollView. Callers get an instance from one of the inflate overloads, which inflate the
 * layout and hand its root to bind, or by calling bind on a root that is already inflated. bind
 * looks up eleven child views by id in a fixed order and either builds the binding or throws, so a
 * constructed binding never holds a null view. The views are found once and kept in final fields,
 * and the class adds nothing beyond the lookup.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.common.component.view.OptionItemView;
import com.im.vt.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityOrganizationCreateSubBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it to ScrollView and getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final QMUIRoundButton btnDel;

  @NonNull
  public final ClearEditText edName;

  @NonNull
  public final SwitchButton itemAutoCreateGroup;

  @NonNull
  public final LinearLayout itemCreate;

  @NonNull
  public final SwitchButton itemHide;

  @NonNull
  public final OptionItemView itemMng;

  @NonNull
  public final OptionItemView itemOr;

  @NonNull
  public final SwitchButton itemRestrict;

  @NonNull
  public final LinearLayout itemUpdate;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * before construction.
   */
  private ActivityOrganizationCreateSubBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activityMain, @NonNull QMUIRoundButton btnDel,
      @NonNull ClearEditText edName, @NonNull SwitchButton itemAutoCreateGroup,
      @NonNull LinearLayout itemCreate, @NonNull SwitchButton itemHide,
      @NonNull OptionItemView itemMng, @NonNull OptionItemView itemOr,
      @NonNull SwitchButton itemRestrict, @NonNull LinearLayout itemUpdate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnDel = btnDel;
    this.edName = edName;
    this.itemAutoCreateGroup = itemAutoCreateGroup;
    this.itemCreate = itemCreate;
    this.itemHide = itemHide;
    this.itemMng = itemMng;
    this.itemOr = itemOr;
    this.itemRestrict = itemRestrict;
    this.itemUpdate = itemUpdate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationCreateSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationCreateSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_organization_create_sub, parent, false);
    // With attachToParent true a non-null parent is required, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationCreateSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id holding the first missing view; the lookups stop at that first miss, so only one
    // id is reported.
    missingId: {
      id = R.id.activity_main;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id, which is what triggers the break.
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.btn_del;
      QMUIRoundButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.ed_name;
      ClearEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.item_autoCreateGroup;
      SwitchButton itemAutoCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoCreateGroup == null) {
        break missingId;
      }

      id = R.id.item_create;
      LinearLayout itemCreate = ViewBindings.findChildViewById(rootView, id);
      if (itemCreate == null) {
        break missingId;
      }

      id = R.id.item_hide;
      SwitchButton itemHide = ViewBindings.findChildViewById(rootView, id);
      if (itemHide == null) {
        break missingId;
      }

      id = R.id.item_mng;
      OptionItemView itemMng = ViewBindings.findChildViewById(rootView, id);
      if (itemMng == null) {
        break missingId;
      }

      id = R.id.item_or;
      OptionItemView itemOr = ViewBindings.findChildViewById(rootView, id);
      if (itemOr == null) {
        break missingId;
      }

      id = R.id.item_restrict;
      SwitchButton itemRestrict = ViewBindings.findChildViewById(rootView, id);
      if (itemRestrict == null) {
        break missingId;
      }

      id = R.id.item_update;
      LinearLayout itemUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ScrollView without a check, so bind on a view of another type throws
      // ClassCastException once all lookups succeed.
      return new ActivityOrganizationCreateSubBinding((ScrollView) rootView, activityMain, btnDel,
          edName, itemAutoCreateGroup, itemCreate, itemHide, itemMng, itemOr, itemRestrict,
          itemUpdate, tvName);
    }
    // Worked case: if activity_main and btn_del are found but ed_name is not, id still equals
    // R.id.ed_name here, and getResourceName turns it into its package:id/ed_name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
