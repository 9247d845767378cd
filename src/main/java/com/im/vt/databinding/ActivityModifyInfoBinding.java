/*
 * Binds the activity_modify_info layout to typed fields. inflate builds the view tree from the
 * layout resource, then bind looks up each required child by id and passes them all to the private
 * constructor, so every field is set once and is non-null from then on. The root is a
 * NestedScrollView. It holds an avatar, a change-avatar image and five rows (nick name, gender,
 * birthday, city, introduce), and each row is exposed both as its LinearLayout and as its
 * TextView. An instance keeps no state beyond these view references, and outside this class one
 * can only be obtained through inflate or bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class ActivityModifyInfoBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts the passed-in view to NestedScrollView, so a
   * layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageFilterView ivChangeAvatar;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityModifyInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull PendantImageView ivAvatar, @NonNull ImageFilterView ivChangeAvatar,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llCity,
      @NonNull LinearLayout llGender, @NonNull LinearLayout llIntroduce,
      @NonNull LinearLayout llNickName, @NonNull TextView tvBirthday, @NonNull TextView tvCity,
      @NonNull TextView tvGender, @NonNull TextView tvIntroduce, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivChangeAvatar = ivChangeAvatar;
    this.llBirthday = llBirthday;
    this.llCity = llCity;
    this.llGender = llGender;
    this.llIntroduce = llIntroduce;
    this.llNickName = llNickName;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvGender = tvGender;
    this.tvIntroduce = tvIntroduce;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot as false, even when attaching. The parent still
    // supplies the root's LayoutParams, and the addView below does the attaching, so the returned
    // root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_modify_info, parent, false);
    // When attachToParent is true, parent must be non-null, since a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyInfoBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below. The return is reached
    // only when all twelve views are found.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. The result is cast to the declared type, so a view with the right id but another class
      // fails with ClassCastException, not null.
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_change_avatar;
      ImageFilterView ivChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeAvatar == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both ll_city and tv_gender were missing, ll_city
      // would be the one reported.
      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_city;
      LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_introduce;
      LinearLayout llIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, and getRoot then returns this same
      // NestedScrollView.
      return new ActivityModifyInfoBinding((NestedScrollView) rootView, ivAvatar, ivChangeAvatar,
          llBirthday, llCity, llGender, llIntroduce, llNickName, tvBirthday, tvCity, tvGender,
          tvIntroduce, tvNickName);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails immediately with NullPointerException. A layout edit that drops or
    // renames one of these ids therefore shows up on the first inflate, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
