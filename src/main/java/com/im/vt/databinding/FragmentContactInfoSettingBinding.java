/*
 * Binds the fragment_contact_info_setting layout, whose root is a SmartRefreshLayout holding a
 * LinearLayout, a ShapeButton and six CommonOptionLayout rows. inflate creates the tree and passes
 * its root to bind. bind resolves each child by id in order and builds the binding only if all are
 * present; otherwise it throws with the name of the first missing id. The root serves both as the
 * value of getRoot and as the ptrLayout field.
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
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentContactInfoSettingBinding implements ViewBinding {
  /**
   * Same object as ptrLayout; bind passes one cast root to both parameters.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ShapeButton btDeleteFriend;

  @NonNull
  public final CommonOptionLayout itemAddToBlack;

  @NonNull
  public final CommonOptionLayout itemInviteToMycompany;

  @NonNull
  public final CommonOptionLayout itemJoinExternalContact;

  @NonNull
  public final CommonOptionLayout itemRemarks;

  @NonNull
  public final CommonOptionLayout itemSendCard;

  @NonNull
  public final CommonOptionLayout itemSpecialFocus;

  /**
   * Not a looked-up child but the root itself, so it exists whenever the root is a
   * SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout ptrLayout;

  /**
   * Private; bind calls it only after the eight child lookups have all returned non-null.
   */
  private FragmentContactInfoSettingBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ShapeButton btDeleteFriend,
      @NonNull CommonOptionLayout itemAddToBlack,
      @NonNull CommonOptionLayout itemInviteToMycompany,
      @NonNull CommonOptionLayout itemJoinExternalContact, @NonNull CommonOptionLayout itemRemarks,
      @NonNull CommonOptionLayout itemSendCard, @NonNull CommonOptionLayout itemSpecialFocus,
      @NonNull SmartRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btDeleteFriend = btDeleteFriend;
    this.itemAddToBlack = itemAddToBlack;
    this.itemInviteToMycompany = itemInviteToMycompany;
    this.itemJoinExternalContact = itemJoinExternalContact;
    this.itemRemarks = itemRemarks;
    this.itemSendCard = itemSendCard;
    this.itemSpecialFocus = itemSpecialFocus;
    this.ptrLayout = ptrLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent provides only layout params. Attaching is done by
    // addView below when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_contact_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactInfoSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Order of checks: activity_main, bt_delete_friend, then the six rows from item_add_to_black
    // to item_special_focus. The first null ends the block, so later views go unchecked.
    missingId: {
      id = R.id.activity_main;
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.bt_delete_friend;
      ShapeButton btDeleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteFriend == null) {
        break missingId;
      }

      id = R.id.item_add_to_black;
      CommonOptionLayout itemAddToBlack = ViewBindings.findChildViewById(rootView, id);
      if (itemAddToBlack == null) {
        break missingId;
      }

      id = R.id.item_invite_to_mycompany;
      CommonOptionLayout itemInviteToMycompany = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteToMycompany == null) {
        break missingId;
      }

      id = R.id.item_join_external_contact;
      CommonOptionLayout itemJoinExternalContact = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinExternalContact == null) {
        break missingId;
      }

      id = R.id.item_remarks;
      CommonOptionLayout itemRemarks = ViewBindings.findChildViewById(rootView, id);
      if (itemRemarks == null) {
        break missingId;
      }

      id = R.id.item_send_card;
      CommonOptionLayout itemSendCard = ViewBindings.findChildViewById(rootView, id);
      if (itemSendCard == null) {
        break missingId;
      }

      id = R.id.item_special_focus;
      CommonOptionLayout itemSpecialFocus = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecialFocus == null) {
        break missingId;
      }

      // Reusing the root skips any ptr_layout lookup; the cast throws ClassCastException for a
      // root of any other type.
      SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

      // Both rootView and ptrLayout get the same cast root, so getRoot() and ptrLayout point to
      // the same view.
      return new FragmentContactInfoSettingBinding((SmartRefreshLayout) rootView, activityMain,
          btDeleteFriend, itemAddToBlack, itemInviteToMycompany, itemJoinExternalContact,
          itemRemarks, itemSendCard, itemSpecialFocus, ptrLayout);
    }
    // id still holds the value assigned right before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
