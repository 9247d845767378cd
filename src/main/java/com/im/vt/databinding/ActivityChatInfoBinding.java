/*
 * Binds the chat-info screen, whose root is a SmartRefreshLayout holding a LinearLayout row with
 * two HeadImageViews and a series of SettingItemView rows. bind checks fifteen child ids one at a
 * time and throws for the first one absent. Only then does it call the private constructor, so
 * every public field is non-null in any binding that exists. Both inflate overloads end in bind,
 * and getRoot returns the refresh layout.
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

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.SettingItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChatInfoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Found by id below the root, so the layout must contain a LinearLayout with this id under the
   * SmartRefreshLayout.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final SettingItemView btMsgClear;

  @NonNull
  public final SettingItemView cancelFollowBt;

  @NonNull
  public final HeadImageView imgUserAdd;

  @NonNull
  public final HeadImageView imgUserLogo;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final SettingItemView muteScreenRecord;

  /**
   * Not a child: bind fills it with the root cast to SmartRefreshLayout, so it is the same
   * instance getRoot() returns.
   */
  @NonNull
  public final SmartRefreshLayout ptrLayout;

  @NonNull
  public final SettingItemView sivReport;

  @NonNull
  public final SettingItemView tlChatTop;

  @NonNull
  public final SettingItemView tlEncryptedEnable;

  @NonNull
  public final SettingItemView tlMediaManager;

  @NonNull
  public final SettingItemView tlNotDisturb;

  @NonNull
  public final SettingItemView tlReadDel;

  @NonNull
  public final SettingItemView tlSearchHistory;

  @NonNull
  public final SettingItemView tlSecurityCode;

  private ActivityChatInfoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull SettingItemView btMsgClear,
      @NonNull SettingItemView cancelFollowBt, @NonNull HeadImageView imgUserAdd,
      @NonNull HeadImageView imgUserLogo, @NonNull LinearLayout llUserInfo,
      @NonNull SettingItemView muteScreenRecord, @NonNull SmartRefreshLayout ptrLayout,
      @NonNull SettingItemView sivReport, @NonNull SettingItemView tlChatTop,
      @NonNull SettingItemView tlEncryptedEnable, @NonNull SettingItemView tlMediaManager,
      @NonNull SettingItemView tlNotDisturb, @NonNull SettingItemView tlReadDel,
      @NonNull SettingItemView tlSearchHistory, @NonNull SettingItemView tlSecurityCode) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btMsgClear = btMsgClear;
    this.cancelFollowBt = cancelFollowBt;
    this.imgUserAdd = imgUserAdd;
    this.imgUserLogo = imgUserLogo;
    this.llUserInfo = llUserInfo;
    this.muteScreenRecord = muteScreenRecord;
    this.ptrLayout = ptrLayout;
    this.sivReport = sivReport;
    this.tlChatTop = tlChatTop;
    this.tlEncryptedEnable = tlEncryptedEnable;
    this.tlMediaManager = tlMediaManager;
    this.tlNotDisturb = tlNotDisturb;
    this.tlReadDel = tlReadDel;
    this.tlSearchHistory = tlSearchHistory;
    this.tlSecurityCode = tlSecurityCode;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. The view is added afterwards only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_chat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatInfoBinding bind(@NonNull View rootView) {
    // A failed lookup records the missing view's id and leaves the block to throw.
    int id;
    missingId: {
      // Lookups run in field order and the first null wins. With both tl_chat_top and tl_read_del
      // missing, the exception names tl_chat_top and the later views are never searched.
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, R.id.activity_main);
      if (activityMain == null) {
        id = R.id.activity_main;
        break missingId;
      }

      SettingItemView btMsgClear = ViewBindings.findChildViewById(rootView, R.id.bt_msg_clear);
      if (btMsgClear == null) {
        id = R.id.bt_msg_clear;
        break missingId;
      }

      SettingItemView cancelFollowBt = ViewBindings.findChildViewById(rootView, R.id.cancel_follow_bt);
      if (cancelFollowBt == null) {
        id = R.id.cancel_follow_bt;
        break missingId;
      }

      HeadImageView imgUserAdd = ViewBindings.findChildViewById(rootView, R.id.img_user_add);
      if (imgUserAdd == null) {
        id = R.id.img_user_add;
        break missingId;
      }

      HeadImageView imgUserLogo = ViewBindings.findChildViewById(rootView, R.id.img_user_logo);
      if (imgUserLogo == null) {
        id = R.id.img_user_logo;
        break missingId;
      }

      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, R.id.ll_user_info);
      if (llUserInfo == null) {
        id = R.id.ll_user_info;
        break missingId;
      }

      SettingItemView muteScreenRecord = ViewBindings.findChildViewById(rootView, R.id.mute_screen_record);
      if (muteScreenRecord == null) {
        id = R.id.mute_screen_record;
        break missingId;
      }

      // The cast sits between lookups. A root of another type throws ClassCastException only after
      // the first seven lookups succeed; a missing view earlier in the sequence is reported first.
      SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

      SettingItemView sivReport = ViewBindings.findChildViewById(rootView, R.id.siv_report);
      if (sivReport == null) {
        id = R.id.siv_report;
        break missingId;
      }

      SettingItemView tlChatTop = ViewBindings.findChildViewById(rootView, R.id.tl_chat_top);
      if (tlChatTop == null) {
        id = R.id.tl_chat_top;
        break missingId;
      }

      SettingItemView tlEncryptedEnable = ViewBindings.findChildViewById(rootView, R.id.tl_encrypted_enable);
      if (tlEncryptedEnable == null) {
        id = R.id.tl_encrypted_enable;
        break missingId;
      }

      SettingItemView tlMediaManager = ViewBindings.findChildViewById(rootView, R.id.tl_media_manager);
      if (tlMediaManager == null) {
        id = R.id.tl_media_manager;
        break missingId;
      }

      SettingItemView tlNotDisturb = ViewBindings.findChildViewById(rootView, R.id.tl_not_disturb);
      if (tlNotDisturb == null) {
        id = R.id.tl_not_disturb;
        break missingId;
      }

      SettingItemView tlReadDel = ViewBindings.findChildViewById(rootView, R.id.tl_read_del);
      if (tlReadDel == null) {
        id = R.id.tl_read_del;
        break missingId;
      }

      SettingItemView tlSearchHistory = ViewBindings.findChildViewById(rootView, R.id.tl_search_history);
      if (tlSearchHistory == null) {
        id = R.id.tl_search_history;
        break missingId;
      }

      SettingItemView tlSecurityCode = ViewBindings.findChildViewById(rootView, R.id.tl_security_code);
      if (tlSecurityCode == null) {
        id = R.id.tl_security_code;
        break missingId;
      }

      // The root is cast again for the rootView field, so it and ptrLayout end up as the same
      // instance.
      return new ActivityChatInfoBinding((SmartRefreshLayout) rootView, activityMain, btMsgClear,
          cancelFollowBt, imgUserAdd, imgUserLogo, llUserInfo, muteScreenRecord, ptrLayout,
          sivReport, tlChatTop, tlEncryptedEnable, tlMediaManager, tlNotDisturb, tlReadDel,
          tlSearchHistory, tlSecurityCode);
    }
    // Reached only through a break, with id set in the failing branch. getResourceName converts it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
