/*
 * Binds the twenty-eight views of the activity_create_room layout, whose root is a FrameLayout, to
 * typed final fields. It follows the same path as the other bindings: inflate with or without a
 * parent, then bind. bind finds each child by id in declaration order and builds the object only
 * when none is missing. The fields mix plain TextView and ImageView widgets with AppCompat radio
 * buttons and ConstraintLayout containers. They also hold SwitchButton toggles from the kyleduo
 * switchbutton library and EmoticonsEditText inputs from the sj.keyboard package.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.kyleduo.switchbutton.SwitchButton;

import sj.keyboard.widget.EmoticonsEditText;

public final class ActivityCreateRoomBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it already typed as FrameLayout, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressTv;

  /**
   * btnChat, btnDynamic, btnLink and btnWeibo are four separate AppCompatRadioButton fields. This
   * class does not group them, so any one-at-a-time selection has to come from the layout or the
   * caller.
   */
  @NonNull
  public final AppCompatRadioButton btnChat;

  /**
   * Typed as a ConstraintLayout despite its name, so callers get container methods on it, not
   * button methods.
   */
  @NonNull
  public final ConstraintLayout btnConnect;

  @NonNull
  public final AppCompatRadioButton btnDynamic;

  @NonNull
  public final AppCompatRadioButton btnLink;

  /**
   * btnNft, btnPrivacyRoom and btnWallet are SwitchButton toggles, not platform widgets, so
   * listeners and styling on them follow that library's API.
   */
  @NonNull
  public final SwitchButton btnNft;

  @NonNull
  public final SwitchButton btnPrivacyRoom;

  @NonNull
  public final SwitchButton btnWallet;

  @NonNull
  public final AppCompatRadioButton btnWeibo;

  /**
   * clChatType, clDynamicType, clLinkType, clRoomSetting and clWeiboType are the five
   * ConstraintLayout containers bound here. They are separate from the radio buttons and text
   * views that share their name stems.
   */
  @NonNull
  public final ConstraintLayout clChatType;

  @NonNull
  public final ConstraintLayout clDynamicType;

  @NonNull
  public final ConstraintLayout clLinkType;

  @NonNull
  public final ConstraintLayout clRoomSetting;

  @NonNull
  public final ConstraintLayout clWeiboType;

  /**
   * etLink, etName and etRoomTheme are EmoticonsEditText inputs from the sj.keyboard package, not
   * plain EditText views.
   */
  @NonNull
  public final EmoticonsEditText etLink;

  @NonNull
  public final EmoticonsEditText etName;

  @NonNull
  public final EmoticonsEditText etRoomTheme;

  @NonNull
  public final ImageView ivWcLogo;

  /**
   * R.id.recycler is one shared resource constant also used by the preview-space binding. Each
   * lookup is limited to its own root, so the two layouts do not collide.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBindWc;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLinkTips;

  @NonNull
  public final TextView tvPrivacyRoom;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvWcLogin;

  @NonNull
  public final TextView tvWeibo;

  /**
   * Parameters are positional and many share a type. Swapping two TextView arguments here or in
   * the call at the end of bind would compile but attach the wrong views to fields.
   */
  private ActivityCreateRoomBinding(@NonNull FrameLayout rootView, @NonNull TextView addressTv,
      @NonNull AppCompatRadioButton btnChat, @NonNull ConstraintLayout btnConnect,
      @NonNull AppCompatRadioButton btnDynamic, @NonNull AppCompatRadioButton btnLink,
      @NonNull SwitchButton btnNft, @NonNull SwitchButton btnPrivacyRoom,
      @NonNull SwitchButton btnWallet, @NonNull AppCompatRadioButton btnWeibo,
      @NonNull ConstraintLayout clChatType, @NonNull ConstraintLayout clDynamicType,
      @NonNull ConstraintLayout clLinkType, @NonNull ConstraintLayout clRoomSetting,
      @NonNull ConstraintLayout clWeiboType, @NonNull EmoticonsEditText etLink,
      @NonNull EmoticonsEditText etName, @NonNull EmoticonsEditText etRoomTheme,
      @NonNull ImageView ivWcLogo, @NonNull RecyclerView recycler, @NonNull TextView tvBindWc,
      @NonNull TextView tvChat, @NonNull TextView tvDynamic, @NonNull TextView tvLink,
      @NonNull TextView tvLinkTips, @NonNull TextView tvPrivacyRoom, @NonNull TextView tvWallet,
      @NonNull TextView tvWcLogin, @NonNull TextView tvWeibo) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.btnChat = btnChat;
    this.btnConnect = btnConnect;
    this.btnDynamic = btnDynamic;
    this.btnLink = btnLink;
    this.btnNft = btnNft;
    this.btnPrivacyRoom = btnPrivacyRoom;
    this.btnWallet = btnWallet;
    this.btnWeibo = btnWeibo;
    this.clChatType = clChatType;
    this.clDynamicType = clDynamicType;
    this.clLinkType = clLinkType;
    this.clRoomSetting = clRoomSetting;
    this.clWeiboType = clWeiboType;
    this.etLink = etLink;
    this.etName = etName;
    this.etRoomTheme = etRoomTheme;
    this.ivWcLogo = ivWcLogo;
    this.recycler = recycler;
    this.tvBindWc = tvBindWc;
    this.tvChat = tvChat;
    this.tvDynamic = tvDynamic;
    this.tvLink = tvLink;
    this.tvLinkTips = tvLinkTips;
    this.tvPrivacyRoom = tvPrivacyRoom;
    this.tvWallet = tvWallet;
    this.tvWcLogin = tvWcLogin;
    this.tvWeibo = tvWeibo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root. The parent, if given,
    // only supplies layout parameters; actually attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_create_room, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step assigns id before looking up its view, so a break leaves id naming the failed
    // lookup. For example, if btn_nft is absent, the first five lookups succeed and the sixth
    // breaks with id equal to R.id.btn_nft. The views after it are never checked, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      AppCompatRadioButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      ConstraintLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_dynamic;
      AppCompatRadioButton btnDynamic = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamic == null) {
        break missingId;
      }

      id = R.id.btn_link;
      AppCompatRadioButton btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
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

      id = R.id.btn_wallet;
      SwitchButton btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.btn_weibo;
      AppCompatRadioButton btnWeibo = ViewBindings.findChildViewById(rootView, id);
      if (btnWeibo == null) {
        break missingId;
      }

      id = R.id.cl_chat_type;
      ConstraintLayout clChatType = ViewBindings.findChildViewById(rootView, id);
      if (clChatType == null) {
        break missingId;
      }

      id = R.id.cl_dynamic_type;
      ConstraintLayout clDynamicType = ViewBindings.findChildViewById(rootView, id);
      if (clDynamicType == null) {
        break missingId;
      }

      id = R.id.cl_link_type;
      ConstraintLayout clLinkType = ViewBindings.findChildViewById(rootView, id);
      if (clLinkType == null) {
        break missingId;
      }

      id = R.id.cl_room_setting;
      ConstraintLayout clRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (clRoomSetting == null) {
        break missingId;
      }

      id = R.id.cl_weibo_type;
      ConstraintLayout clWeiboType = ViewBindings.findChildViewById(rootView, id);
      if (clWeiboType == null) {
        break missingId;
      }

      id = R.id.et_link;
      EmoticonsEditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_name;
      EmoticonsEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_room_theme;
      EmoticonsEditText etRoomTheme = ViewBindings.findChildViewById(rootView, id);
      if (etRoomTheme == null) {
        break missingId;
      }

      id = R.id.iv_wc_logo;
      ImageView ivWcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWcLogo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_bind_wc;
      TextView tvBindWc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWc == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_link_tips;
      TextView tvLinkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTips == null) {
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

      id = R.id.tv_wc_login;
      TextView tvWcLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWcLogin == null) {
        break missingId;
      }

      id = R.id.tv_weibo;
      TextView tvWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeibo == null) {
        break missingId;
      }

      // Runs only after all twenty-eight lookups succeed. The argument order must match the
      // constructor exactly. The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityCreateRoomBinding((FrameLayout) rootView, addressTv, btnChat, btnConnect,
          btnDynamic, btnLink, btnNft, btnPrivacyRoom, btnWallet, btnWeibo, clChatType,
          clDynamicType, clLinkType, clRoomSetting, clWeiboType, etLink, etName, etRoomTheme,
          ivWcLogo, recycler, tvBindWc, tvChat, tvDynamic, tvLink, tvLinkTips, tvPrivacyRoom,
          tvWallet, tvWcLogin, tvWeibo);
    }
    // Turns the integer id into its resource name, which becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
