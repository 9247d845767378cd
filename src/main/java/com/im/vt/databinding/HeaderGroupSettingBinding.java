/*
 * Gives typed references to the option rows and text views of the header_group_setting layout. The
 * inflate overloads create the view tree and hand its root to bind; bind can also take a root
 * inflated elsewhere. Children are resolved by id in a fixed order, and the binding is built only
 * once all are found, so its fields are never null; otherwise the resource name of the first
 * missing id goes into a NullPointerException.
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

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public final class HeaderGroupSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout and exposed only through getRoot; no public field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout allForbidden;

  @NonNull
  public final CommonOptionLayout chatAtSetting;

  @NonNull
  public final CommonOptionLayout chatToGroupO;

  @NonNull
  public final CommonOptionLayout forbidPrivateChat;

  @NonNull
  public final CommonOptionLayout itemGroupManagers;

  @NonNull
  public final CommonOptionLayout muteScreenRecord;

  @NonNull
  public final CommonOptionLayout tlCanAnonymous;

  @NonNull
  public final CommonOptionLayout tlGroupEncryption;

  @NonNull
  public final CommonOptionLayout tlJoinAp;

  @NonNull
  public final CommonOptionLayout tlOnlyMngAdd;

  @NonNull
  public final CommonOptionLayout tlQrAdd;

  @NonNull
  public final CommonOptionLayout tlWalletVerify;

  @NonNull
  public final TextView tvDismisGroup;

  @NonNull
  public final TextView tvGroupInviteTip;

  private HeaderGroupSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout allForbidden, @NonNull CommonOptionLayout chatAtSetting,
      @NonNull CommonOptionLayout chatToGroupO, @NonNull CommonOptionLayout forbidPrivateChat,
      @NonNull CommonOptionLayout itemGroupManagers, @NonNull CommonOptionLayout muteScreenRecord,
      @NonNull CommonOptionLayout tlCanAnonymous, @NonNull CommonOptionLayout tlGroupEncryption,
      @NonNull CommonOptionLayout tlJoinAp, @NonNull CommonOptionLayout tlOnlyMngAdd,
      @NonNull CommonOptionLayout tlQrAdd, @NonNull CommonOptionLayout tlWalletVerify,
      @NonNull TextView tvDismisGroup, @NonNull TextView tvGroupInviteTip) {
    this.rootView = rootView;
    this.allForbidden = allForbidden;
    this.chatAtSetting = chatAtSetting;
    this.chatToGroupO = chatToGroupO;
    this.forbidPrivateChat = forbidPrivateChat;
    this.itemGroupManagers = itemGroupManagers;
    this.muteScreenRecord = muteScreenRecord;
    this.tlCanAnonymous = tlCanAnonymous;
    this.tlGroupEncryption = tlGroupEncryption;
    this.tlJoinAp = tlJoinAp;
    this.tlOnlyMngAdd = tlOnlyMngAdd;
    this.tlQrAdd = tlQrAdd;
    this.tlWalletVerify = tlWalletVerify;
    this.tvDismisGroup = tvDismisGroup;
    this.tvGroupInviteTip = tvGroupInviteTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no LayoutParams from its layout_ attributes and stays
   * detached until the caller adds getRoot().
   */
  @NonNull
  public static HeaderGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it.
   */
  @NonNull
  public static HeaderGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than parent; that root is
    // what bind must search.
    View root = inflater.inflate(R.layout.header_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child, or ClassCastException when a found
   * view has another class than its field.
   */
  @NonNull
  public static HeaderGroupSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every break jumps past the return to the throw, with id left at the id that failed.
    missingId: {
      // This id is camel case in the layout, like forbidPrivateChat, while the others are snake
      // case; a search of the layout files must use that spelling.
      id = R.id.allForbidden;
      // Inferred as CommonOptionLayout from the local; null means no descendant of rootView has
      // this id.
      CommonOptionLayout allForbidden = ViewBindings.findChildViewById(rootView, id);
      // Order decides the report: if allForbidden and tl_qr_add are both absent, only allForbidden
      // is named.
      if (allForbidden == null) {
        break missingId;
      }

      id = R.id.chat_at_setting;
      CommonOptionLayout chatAtSetting = ViewBindings.findChildViewById(rootView, id);
      if (chatAtSetting == null) {
        break missingId;
      }

      id = R.id.chat_to_group_o;
      CommonOptionLayout chatToGroupO = ViewBindings.findChildViewById(rootView, id);
      if (chatToGroupO == null) {
        break missingId;
      }

      id = R.id.forbidPrivateChat;
      CommonOptionLayout forbidPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (forbidPrivateChat == null) {
        break missingId;
      }

      id = R.id.item_group_managers;
      CommonOptionLayout itemGroupManagers = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupManagers == null) {
        break missingId;
      }

      id = R.id.mute_screen_record;
      CommonOptionLayout muteScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (muteScreenRecord == null) {
        break missingId;
      }

      id = R.id.tl_can_anonymous;
      CommonOptionLayout tlCanAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (tlCanAnonymous == null) {
        break missingId;
      }

      id = R.id.tl_group_encryption;
      CommonOptionLayout tlGroupEncryption = ViewBindings.findChildViewById(rootView, id);
      if (tlGroupEncryption == null) {
        break missingId;
      }

      id = R.id.tl_join_ap;
      CommonOptionLayout tlJoinAp = ViewBindings.findChildViewById(rootView, id);
      if (tlJoinAp == null) {
        break missingId;
      }

      id = R.id.tl_only_mng_add;
      CommonOptionLayout tlOnlyMngAdd = ViewBindings.findChildViewById(rootView, id);
      if (tlOnlyMngAdd == null) {
        break missingId;
      }

      id = R.id.tl_qr_add;
      CommonOptionLayout tlQrAdd = ViewBindings.findChildViewById(rootView, id);
      if (tlQrAdd == null) {
        break missingId;
      }

      id = R.id.tl_wallet_verify;
      CommonOptionLayout tlWalletVerify = ViewBindings.findChildViewById(rootView, id);
      if (tlWalletVerify == null) {
        break missingId;
      }

      // The field name follows the id tv_dismis_group, so renaming the id in the layout renames
      // this field and breaks its callers.
      id = R.id.tv_dismis_group;
      TextView tvDismisGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDismisGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_invite_tip;
      TextView tvGroupInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInviteTip == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout but
      // has every child fails here with ClassCastException, while a missing child is reported
      // before the root type is ever checked.
      return new HeaderGroupSettingBinding((LinearLayout) rootView, allForbidden, chatAtSetting,
          chatToGroupO, forbidPrivateChat, itemGroupManagers, muteScreenRecord, tlCanAnonymous,
          tlGroupEncryption, tlJoinAp, tlOnlyMngAdd, tlQrAdd, tlWalletVerify, tvDismisGroup,
          tvGroupInviteTip);
    }
    // getResourceName yields the package:type/entry form of the id, so the message ends in
    // something like id/tl_qr_add instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
