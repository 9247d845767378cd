/*
 * Binds the activity_mine_info layout, whose root is a SmartRefreshLayout holding an avatar,
 * several item rows and an option item. The inflate overloads create the tree and pass its root to
 * bind. bind looks up twelve ids in order, takes the root itself as ptrLayout, and then looks up
 * vg_gone. The result is either a fully populated binding or an exception naming the first id that
 * was not found. Because ptrLayout and the private root are the same object, refresh calls on
 * either one affect the same view. Every field is final and non-null once the object exists.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.OptionItemView;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.MiddleItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMineInfoBinding implements ViewBinding {
  /**
   * Private copy of the root; ptrLayout refers to this same SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final HeadImageView avatarIv;

  @NonNull
  public final MiddleItemView itemBirthday;

  @NonNull
  public final MiddleItemView itemGender;

  @NonNull
  public final MiddleItemView itemImId;

  @NonNull
  public final MiddleItemView itemIntroduce;

  @NonNull
  public final MiddleItemView itemNickname;

  @NonNull
  public final MiddleItemView itemPhoneNumber;

  @NonNull
  public final MiddleItemView itemQrCdoe;

  @NonNull
  public final MiddleItemView itemRegion;

  @NonNull
  public final OptionItemView itemUserStat;

  @NonNull
  public final ImageFilterView ivChangeAvatar;

  /**
   * Not a separate child: bind fills it with the root itself.
   */
  @NonNull
  public final SmartRefreshLayout ptrLayout;

  @NonNull
  public final LinearLayoutCompat vgGone;

  /**
   * Reached only from bind, after every lookup has succeeded and the root cast has passed.
   */
  private ActivityMineInfoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull HeadImageView avatarIv,
      @NonNull MiddleItemView itemBirthday, @NonNull MiddleItemView itemGender,
      @NonNull MiddleItemView itemImId, @NonNull MiddleItemView itemIntroduce,
      @NonNull MiddleItemView itemNickname, @NonNull MiddleItemView itemPhoneNumber,
      @NonNull MiddleItemView itemQrCdoe, @NonNull MiddleItemView itemRegion,
      @NonNull OptionItemView itemUserStat, @NonNull ImageFilterView ivChangeAvatar,
      @NonNull SmartRefreshLayout ptrLayout, @NonNull LinearLayoutCompat vgGone) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.avatarIv = avatarIv;
    this.itemBirthday = itemBirthday;
    this.itemGender = itemGender;
    this.itemImId = itemImId;
    this.itemIntroduce = itemIntroduce;
    this.itemNickname = itemNickname;
    this.itemPhoneNumber = itemPhoneNumber;
    this.itemQrCdoe = itemQrCdoe;
    this.itemRegion = itemRegion;
    this.itemUserStat = itemUserStat;
    this.ivChangeAvatar = ivChangeAvatar;
    this.ptrLayout = ptrLayout;
    this.vgGone = vgGone;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is inflated detached, without LayoutParams from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false builds LayoutParams that fit it but
    // still returns the layout root. This way bind sees the SmartRefreshLayout, not the parent.
    View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup leaves through a break to the lines after this block. Success exits only
    // through the return.
    missingId: {
      id = R.id.activity_main;
      // Searches below the root; a null result means the inflated layout has no view with this id.
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      HeadImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.item_birthday;
      MiddleItemView itemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.item_gender;
      MiddleItemView itemGender = ViewBindings.findChildViewById(rootView, id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.item_im_id;
      MiddleItemView itemImId = ViewBindings.findChildViewById(rootView, id);
      if (itemImId == null) {
        break missingId;
      }

      id = R.id.item_introduce;
      MiddleItemView itemIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroduce == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      MiddleItemView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_phone_number;
      MiddleItemView itemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneNumber == null) {
        break missingId;
      }

      // The id name is used exactly as declared in the layout, so renaming it there requires
      // changing this reference too.
      id = R.id.item_qr_cdoe;
      MiddleItemView itemQrCdoe = ViewBindings.findChildViewById(rootView, id);
      if (itemQrCdoe == null) {
        break missingId;
      }

      id = R.id.item_region;
      MiddleItemView itemRegion = ViewBindings.findChildViewById(rootView, id);
      if (itemRegion == null) {
        break missingId;
      }

      id = R.id.item_user_stat;
      OptionItemView itemUserStat = ViewBindings.findChildViewById(rootView, id);
      if (itemUserStat == null) {
        break missingId;
      }

      id = R.id.iv_change_avatar;
      ImageFilterView ivChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeAvatar == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, and id is left unchanged. If the root is
      // not a SmartRefreshLayout, ClassCastException is thrown before vg_gone is searched.
      SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

      id = R.id.vg_gone;
      // The last lookup; it runs only after the root cast has succeeded.
      LinearLayoutCompat vgGone = ViewBindings.findChildViewById(rootView, id);
      if (vgGone == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as ptrLayout.
      return new ActivityMineInfoBinding((SmartRefreshLayout) rootView, activityMain, avatarIv,
          itemBirthday, itemGender, itemImId, itemIntroduce, itemNickname, itemPhoneNumber,
          itemQrCdoe, itemRegion, itemUserStat, ivChangeAvatar, ptrLayout, vgGone);
    }
    // id names the first lookup that failed. For example, if item_region is absent, the eight
    // earlier item lookups succeeded and the message ends with the item_region resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
