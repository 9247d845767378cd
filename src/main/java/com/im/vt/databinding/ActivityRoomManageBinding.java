/*
 * Binds the room management layout to final, typed fields so callers can reach each of its
 * nineteen child views without their own lookups. Both inflate overloads end in bind. Callers who
 * already hold an inflated root can call bind directly. bind finds every child by id and passes
 * them all to the private constructor, so a binding exists only when every listed view was found.
 * Otherwise it fails fast with a NullPointerException naming the missing resource id. The root
 * must be a NestedScrollView, because bind casts it to that type.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityRoomManageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final CommonOptionLayout btnAddMember;

  @NonNull
  public final CommonOptionLayout btnCanAnonymous;

  @NonNull
  public final CommonOptionLayout btnChangeOwner;

  @NonNull
  public final CommonOptionLayout btnCreateInvite;

  @NonNull
  public final CommonOptionLayout btnMemberVisible;

  @NonNull
  public final CommonOptionLayout btnMuteAllChat;

  @NonNull
  public final CommonOptionLayout btnMuteSingleChat;

  /**
   * btnNft, btnPrivacyRoom and btnWallet are typed as SwitchButton, unlike the other btn fields,
   * which are CommonOptionLayout, so code using them works with a different class.
   */
  @NonNull
  public final SwitchButton btnNft;

  @NonNull
  public final SwitchButton btnPrivacyRoom;

  @NonNull
  public final CommonOptionLayout btnRemoveMember;

  @NonNull
  public final CommonOptionLayout btnRoomManager;

  @NonNull
  public final CommonOptionLayout btnRoomMember;

  @NonNull
  public final SwitchButton btnWallet;

  @NonNull
  public final ConstraintLayout clRoomSetting;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDeleteRoom;

  @NonNull
  public final TextView tvPrivacyRoom;

  @NonNull
  public final TextView tvWallet;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null; it
   * just stores what it receives.
   */
  private ActivityRoomManageBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addressTv, @NonNull CommonOptionLayout btnAddMember,
      @NonNull CommonOptionLayout btnCanAnonymous, @NonNull CommonOptionLayout btnChangeOwner,
      @NonNull CommonOptionLayout btnCreateInvite, @NonNull CommonOptionLayout btnMemberVisible,
      @NonNull CommonOptionLayout btnMuteAllChat, @NonNull CommonOptionLayout btnMuteSingleChat,
      @NonNull SwitchButton btnNft, @NonNull SwitchButton btnPrivacyRoom,
      @NonNull CommonOptionLayout btnRemoveMember, @NonNull CommonOptionLayout btnRoomManager,
      @NonNull CommonOptionLayout btnRoomMember, @NonNull SwitchButton btnWallet,
      @NonNull ConstraintLayout clRoomSetting, @NonNull RecyclerView recycler,
      @NonNull TextView tvDeleteRoom, @NonNull TextView tvPrivacyRoom, @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.btnAddMember = btnAddMember;
    this.btnCanAnonymous = btnCanAnonymous;
    this.btnChangeOwner = btnChangeOwner;
    this.btnCreateInvite = btnCreateInvite;
    this.btnMemberVisible = btnMemberVisible;
    this.btnMuteAllChat = btnMuteAllChat;
    this.btnMuteSingleChat = btnMuteSingleChat;
    this.btnNft = btnNft;
    this.btnPrivacyRoom = btnPrivacyRoom;
    this.btnRemoveMember = btnRemoveMember;
    this.btnRoomManager = btnRoomManager;
    this.btnRoomMember = btnRoomMember;
    this.btnWallet = btnWallet;
    this.clRoomSetting = clRoomSetting;
    this.recycler = recycler;
    this.tvDeleteRoom = tvDeleteRoom;
    this.tvPrivacyRoom = tvPrivacyRoom;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root's layout_ attributes, and
   * the view is left detached.
   */
  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from parent, while the add step stays with the explicit addView below; attachToParent
    // true needs a non-null parent, or that call throws.
    View root = inflater.inflate(R.layout.activity_room_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRoomManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error report below, with id
    // still holding the failing resource id; the return at its end is the only normal way out.
    missingId: {
      // Lookups run in this fixed order, so with several views absent only the first one reached
      // is reported; if both btn_nft and tv_wallet are missing, the message names btn_nft.
      id = R.id.address_tv;
      // findChildViewById returns null when no descendant of rootView has this id; its result type
      // is inferred from the variable, so a view of another class with this id fails with a
      // ClassCastException instead of null.
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.btn_add_member;
      CommonOptionLayout btnAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMember == null) {
        break missingId;
      }

      id = R.id.btn_can_anonymous;
      CommonOptionLayout btnCanAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (btnCanAnonymous == null) {
        break missingId;
      }

      id = R.id.btn_change_owner;
      CommonOptionLayout btnChangeOwner = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeOwner == null) {
        break missingId;
      }

      id = R.id.btn_create_invite;
      CommonOptionLayout btnCreateInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateInvite == null) {
        break missingId;
      }

      id = R.id.btn_member_visible;
      CommonOptionLayout btnMemberVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberVisible == null) {
        break missingId;
      }

      id = R.id.btn_mute_all_chat;
      CommonOptionLayout btnMuteAllChat = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteAllChat == null) {
        break missingId;
      }

      id = R.id.btn_mute_single_chat;
      CommonOptionLayout btnMuteSingleChat = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteSingleChat == null) {
        break missingId;
      }

      id = R.id.btn_nft;
      SwitchButton btnNft = ViewBindings.findChildViewById(rootView, id);
      if (btnNft == null) {
        break missingId;
      }

      id = R.id.btn_privacy_room;
      SwitchButton btnPrivacyRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyRoom == null) {
        break missingId;
      }

      id = R.id.btn_remove_member;
      CommonOptionLayout btnRemoveMember = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveMember == null) {
        break missingId;
      }

      id = R.id.btn_room_manager;
      CommonOptionLayout btnRoomManager = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomManager == null) {
        break missingId;
      }

      id = R.id.btn_room_member;
      CommonOptionLayout btnRoomMember = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomMember == null) {
        break missingId;
      }

      id = R.id.btn_wallet;
      SwitchButton btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.cl_room_setting;
      ConstraintLayout clRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (clRoomSetting == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_delete_room;
      TextView tvDeleteRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteRoom == null) {
        break missingId;
      }

      id = R.id.tv_privacy_room;
      TextView tvPrivacyRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyRoom == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a NestedScrollView; any other root type throws
      // a ClassCastException here, after all child lookups have succeeded.
      return new ActivityRoomManageBinding((NestedScrollView) rootView, addressTv, btnAddMember,
          btnCanAnonymous, btnChangeOwner, btnCreateInvite, btnMemberVisible, btnMuteAllChat,
          btnMuteSingleChat, btnNft, btnPrivacyRoom, btnRemoveMember, btnRoomManager, btnRoomMember,
          btnWallet, clRoomSetting, recycler, tvDeleteRoom, tvPrivacyRoom, tvWallet);
    }
    // Reached only through a break, so id is the one whose lookup failed; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
