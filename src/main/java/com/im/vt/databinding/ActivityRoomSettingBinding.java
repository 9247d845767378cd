/*
 * Gives typed access to the views of the room settings layout, whose root is a NestedScrollView.
 * Either inflate method builds the tree from R.layout.activity_room_setting and hands it to bind;
 * bind can also be called on an existing tree. bind resolves fifteen required children by id, one
 * after another. If any is absent it stops at that one and throws a NullPointerException carrying
 * its resource name. Otherwise it passes all fifteen to the private constructor, which only stores
 * them.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

import sj.keyboard.widget.EmoticonsEditText;

public final class ActivityRoomSettingBinding implements ViewBinding {
  /**
   * Scrolling root of the settings tree, returned by getRoot. It is the only field not exposed
   * directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EmoticonsEditText etLink;

  @NonNull
  public final EmoticonsEditText etName;

  @NonNull
  public final EmoticonsEditText etRoomNickname;

  @NonNull
  public final EmoticonsEditText etRoomTheme;

  @NonNull
  public final LinearLayoutCompat layoutLinkType;

  /**
   * Five fields here use the app's SettingItemView type. The assignment in bind checks that type,
   * so an id bound to a different view class throws ClassCastException rather than being stored.
   */
  @NonNull
  public final SettingItemView layoutQrcode;

  @NonNull
  public final SettingItemView layoutRoomManage;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llRoomTheme;

  @NonNull
  public final SettingItemView sivWhoCanComment;

  @NonNull
  public final SettingItemView sivWhoCanPublish;

  @NonNull
  public final SettingItemView sivWhoCanSee;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLinkTips;

  @NonNull
  public final TextView tvQuit;

  /**
   * Only bind calls this, and only after every lookup returned a view. So every field of a built
   * instance refers to a real child of the root.
   */
  private ActivityRoomSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull EmoticonsEditText etLink, @NonNull EmoticonsEditText etName,
      @NonNull EmoticonsEditText etRoomNickname, @NonNull EmoticonsEditText etRoomTheme,
      @NonNull LinearLayoutCompat layoutLinkType, @NonNull SettingItemView layoutQrcode,
      @NonNull SettingItemView layoutRoomManage, @NonNull LinearLayout llNickName,
      @NonNull LinearLayout llRoomTheme, @NonNull SettingItemView sivWhoCanComment,
      @NonNull SettingItemView sivWhoCanPublish, @NonNull SettingItemView sivWhoCanSee,
      @NonNull TextView tvLink, @NonNull TextView tvLinkTips, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.etLink = etLink;
    this.etName = etName;
    this.etRoomNickname = etRoomNickname;
    this.etRoomTheme = etRoomTheme;
    this.layoutLinkType = layoutLinkType;
    this.layoutQrcode = layoutQrcode;
    this.layoutRoomManage = layoutRoomManage;
    this.llNickName = llNickName;
    this.llRoomTheme = llRoomTheme;
    this.sivWhoCanComment = sivWhoCanComment;
    this.sivWhoCanPublish = sivWhoCanPublish;
    this.sivWhoCanSee = sivWhoCanSee;
    this.tvLink = tvLink;
    this.tvLinkTips = tvLinkTips;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a screen that sets the returned root as its content itself; nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent is used only to
    // size the root's layout params.
    View root = inflater.inflate(R.layout.activity_room_setting, parent, false);
    // Attaching by hand keeps getRoot returning the inflated NestedScrollView. A true flag with a
    // null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // id always holds the id of the lookup in progress. A break therefore reports exactly the view
    // that was absent. Lookups run from et_link to tv_quit, and only the first absent one is
    // named.
    missingId: {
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

      id = R.id.et_room_nickname;
      EmoticonsEditText etRoomNickname = ViewBindings.findChildViewById(rootView, id);
      if (etRoomNickname == null) {
        break missingId;
      }

      id = R.id.et_room_theme;
      EmoticonsEditText etRoomTheme = ViewBindings.findChildViewById(rootView, id);
      if (etRoomTheme == null) {
        break missingId;
      }

      id = R.id.layout_link_type;
      // layoutLinkType uses LinearLayoutCompat rather than a plain LinearLayout. A view of another
      // class under this id fails the assignment with ClassCastException.
      LinearLayoutCompat layoutLinkType = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkType == null) {
        break missingId;
      }

      id = R.id.layout_qrcode;
      SettingItemView layoutQrcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrcode == null) {
        break missingId;
      }

      id = R.id.layout_room_manage;
      SettingItemView layoutRoomManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomManage == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_room_theme;
      LinearLayout llRoomTheme = ViewBindings.findChildViewById(rootView, id);
      if (llRoomTheme == null) {
        break missingId;
      }

      id = R.id.siv_who_can_comment;
      SettingItemView sivWhoCanComment = ViewBindings.findChildViewById(rootView, id);
      if (sivWhoCanComment == null) {
        break missingId;
      }

      id = R.id.siv_who_can_publish;
      SettingItemView sivWhoCanPublish = ViewBindings.findChildViewById(rootView, id);
      if (sivWhoCanPublish == null) {
        break missingId;
      }

      id = R.id.siv_who_can_see;
      SettingItemView sivWhoCanSee = ViewBindings.findChildViewById(rootView, id);
      if (sivWhoCanSee == null) {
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

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // All fifteen lookups succeeded by this point. The root must really be a NestedScrollView,
      // or the cast throws.
      return new ActivityRoomSettingBinding((NestedScrollView) rootView, etLink, etName,
          etRoomNickname, etRoomTheme, layoutLinkType, layoutQrcode, layoutRoomManage, llNickName,
          llRoomTheme, sivWhoCanComment, sivWhoCanPublish, sivWhoCanSee, tvLink, tvLinkTips, tvQuit);
    }
    // Runs only after a break. getResourceName gives the package:type/entry form of id, so a
    // missing tv_link_tips yields a message ending in id/tv_link_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
