/*
 * Gives typed, final references to the views of the header_group_info layout so callers skip their
 * own id lookups. Both inflate overloads inflate the layout and pass the new root to bind, which a
 * caller may also call directly on a root inflated elsewhere. bind resolves each child id in a
 * fixed order and either returns a binding with every reference set or throws naming the first id
 * it could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class HeaderGroupInfoBinding implements ViewBinding {
  /**
   * Holds the inflated top-level view; bind casts it to LinearLayout at its first step, so a root
   * of another class fails there with ClassCastException before any child is searched.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: bind casts the one root view for both fields, so this
   * is not a separate child and needs no lookup.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final SettingItemView sivChatTop;

  @NonNull
  public final SettingItemView sivClearMsg;

  @NonNull
  public final SettingItemView sivEncrypt;

  @NonNull
  public final SettingItemView sivGroupAvatar;

  @NonNull
  public final SettingItemView sivGroupManage;

  @NonNull
  public final SettingItemView sivGroupName;

  @NonNull
  public final SettingItemView sivGroupNotice;

  @NonNull
  public final SettingItemView sivGroupQrcode;

  @NonNull
  public final SettingItemView sivGroupRemark;

  @NonNull
  public final SettingItemView sivMediaManager;

  @NonNull
  public final SettingItemView sivNicknameInGroup;

  @NonNull
  public final SettingItemView sivNotDisturb;

  @NonNull
  public final SettingItemView sivQuit;

  @NonNull
  public final SettingItemView sivReadDel;

  @NonNull
  public final SettingItemView sivReport;

  @NonNull
  public final SettingItemView sivSaveGroup;

  @NonNull
  public final SettingItemView sivSearchChatRecord;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final FrameLayout vgAll;

  private HeaderGroupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull SettingItemView sivChatTop,
      @NonNull SettingItemView sivClearMsg, @NonNull SettingItemView sivEncrypt,
      @NonNull SettingItemView sivGroupAvatar, @NonNull SettingItemView sivGroupManage,
      @NonNull SettingItemView sivGroupName, @NonNull SettingItemView sivGroupNotice,
      @NonNull SettingItemView sivGroupQrcode, @NonNull SettingItemView sivGroupRemark,
      @NonNull SettingItemView sivMediaManager, @NonNull SettingItemView sivNicknameInGroup,
      @NonNull SettingItemView sivNotDisturb, @NonNull SettingItemView sivQuit,
      @NonNull SettingItemView sivReadDel, @NonNull SettingItemView sivReport,
      @NonNull SettingItemView sivSaveGroup, @NonNull SettingItemView sivSearchChatRecord,
      @NonNull TextView tvAll, @NonNull FrameLayout vgAll) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.sivChatTop = sivChatTop;
    this.sivClearMsg = sivClearMsg;
    this.sivEncrypt = sivEncrypt;
    this.sivGroupAvatar = sivGroupAvatar;
    this.sivGroupManage = sivGroupManage;
    this.sivGroupName = sivGroupName;
    this.sivGroupNotice = sivGroupNotice;
    this.sivGroupQrcode = sivGroupQrcode;
    this.sivGroupRemark = sivGroupRemark;
    this.sivMediaManager = sivMediaManager;
    this.sivNicknameInGroup = sivNicknameInGroup;
    this.sivNotDisturb = sivNotDisturb;
    this.sivQuit = sivQuit;
    this.sivReadDel = sivReadDel;
    this.sivReport = sivReport;
    this.sivSaveGroup = sivSaveGroup;
    this.sivSearchChatRecord = sivSearchChatRecord;
    this.tvAll = tvAll;
    this.vgAll = vgAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes yield no LayoutParams and the view is
   * left detached; the caller must place getRoot() itself.
   */
  @NonNull
  public static HeaderGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the view.
   */
  @NonNull
  public static HeaderGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent generate LayoutParams for the root and
    // returns the new root itself; with true, LayoutInflater would return parent, and bind would
    // search for the ids under the wrong view.
    View root = inflater.inflate(R.layout.header_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view already inflated from header_group_info; throws NullPointerException when a
   * looked-up child is absent and ClassCastException when the root or a child has another class
   * than its field.
   */
  @NonNull
  public static HeaderGroupInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block is the single exit for every failure: a break skips the return and falls
    // to the throw, with id still holding the id just searched for.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails here even
      // when every child exists.
      LinearLayout activityMain = (LinearLayout) rootView;

      // id is assigned before each search so that, on failure, the throw reports exactly this id.
      id = R.id.siv_chat_top;
      // Returns null when no view under rootView has this id; the type is inferred from the local,
      // so a view of another class with this id ends in ClassCastException, not in the null path.
      SettingItemView sivChatTop = ViewBindings.findChildViewById(rootView, id);
      // Checks run in this fixed order and stop at the first gap: with siv_encrypt and siv_quit
      // both absent, the message names only siv_encrypt.
      if (sivChatTop == null) {
        break missingId;
      }

      id = R.id.siv_clear_msg;
      SettingItemView sivClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (sivClearMsg == null) {
        break missingId;
      }

      id = R.id.siv_encrypt;
      SettingItemView sivEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (sivEncrypt == null) {
        break missingId;
      }

      id = R.id.siv_group_avatar;
      SettingItemView sivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.siv_group_manage;
      SettingItemView sivGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (sivGroupManage == null) {
        break missingId;
      }

      id = R.id.siv_group_name;
      SettingItemView sivGroupName = ViewBindings.findChildViewById(rootView, id);
      if (sivGroupName == null) {
        break missingId;
      }

      id = R.id.siv_group_notice;
      SettingItemView sivGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (sivGroupNotice == null) {
        break missingId;
      }

      id = R.id.siv_group_qrcode;
      SettingItemView sivGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (sivGroupQrcode == null) {
        break missingId;
      }

      id = R.id.siv_group_remark;
      SettingItemView sivGroupRemark = ViewBindings.findChildViewById(rootView, id);
      if (sivGroupRemark == null) {
        break missingId;
      }

      id = R.id.siv_media_manager;
      SettingItemView sivMediaManager = ViewBindings.findChildViewById(rootView, id);
      if (sivMediaManager == null) {
        break missingId;
      }

      id = R.id.siv_nickname_in_group;
      SettingItemView sivNicknameInGroup = ViewBindings.findChildViewById(rootView, id);
      if (sivNicknameInGroup == null) {
        break missingId;
      }

      id = R.id.siv_not_disturb;
      SettingItemView sivNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (sivNotDisturb == null) {
        break missingId;
      }

      id = R.id.siv_quit;
      SettingItemView sivQuit = ViewBindings.findChildViewById(rootView, id);
      if (sivQuit == null) {
        break missingId;
      }

      id = R.id.siv_read_del;
      SettingItemView sivReadDel = ViewBindings.findChildViewById(rootView, id);
      if (sivReadDel == null) {
        break missingId;
      }

      id = R.id.siv_report;
      SettingItemView sivReport = ViewBindings.findChildViewById(rootView, id);
      if (sivReport == null) {
        break missingId;
      }

      id = R.id.siv_save_group;
      SettingItemView sivSaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (sivSaveGroup == null) {
        break missingId;
      }

      id = R.id.siv_search_chatRecord;
      SettingItemView sivSearchChatRecord = ViewBindings.findChildViewById(rootView, id);
      if (sivSearchChatRecord == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.vg_all;
      FrameLayout vgAll = ViewBindings.findChildViewById(rootView, id);
      if (vgAll == null) {
        break missingId;
      }

      // Reaching this line means no break fired, so every argument is non-null; the root is cast a
      // second time for the rootView field, the same object cast at the top.
      return new HeaderGroupInfoBinding((LinearLayout) rootView, activityMain, sivChatTop,
          sivClearMsg, sivEncrypt, sivGroupAvatar, sivGroupManage, sivGroupName, sivGroupNotice,
          sivGroupQrcode, sivGroupRemark, sivMediaManager, sivNicknameInGroup, sivNotDisturb,
          sivQuit, sivReadDel, sivReport, sivSaveGroup, sivSearchChatRecord, tvAll, vgAll);
    }
    // getResourceName turns the numeric id into its package:type/entry name, ending for example in
    // id/tv_all, so the message shows a readable id; it throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
