/*
 * Holds typed references to twelve views from R.layout.activity_login_user_info, including the
 * custom ClearEditText and HeadImageView widgets. Both inflate overloads delegate to bind. bind
 * casts the root to ConstraintLayout, looks up the eleven child ids in order, and either
 * constructs the binding or throws with the name of the first missing id. All fields are final and
 * non-null once construction succeeds.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ActivityLoginUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An alias of the root view, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  /**
   * Declared as ClearEditText, so the view under alu_et_nick must be that class or a subclass. Any
   * other type fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final ClearEditText aluEtNick;

  @NonNull
  public final HeadImageView aluHead;

  @NonNull
  public final ImageView aluReturn;

  @NonNull
  public final TextView aluTvNick;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView changeOneIv;

  @NonNull
  public final LinearLayout changeOneLl;

  @NonNull
  public final ImageView ivChangeAvatar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSelectPicTip;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityLoginUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ClearEditText aluEtNick,
      @NonNull HeadImageView aluHead, @NonNull ImageView aluReturn, @NonNull TextView aluTvNick,
      @NonNull TextView btnLogin, @NonNull ImageView changeOneIv, @NonNull LinearLayout changeOneLl,
      @NonNull ImageView ivChangeAvatar, @NonNull RecyclerView recycler, @NonNull View statusBar,
      @NonNull TextView tvSelectPicTip) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.aluEtNick = aluEtNick;
    this.aluHead = aluHead;
    this.aluReturn = aluReturn;
    this.aluTvNick = aluTvNick;
    this.btnLogin = btnLogin;
    this.changeOneIv = changeOneIv;
    this.changeOneLl = changeOneLl;
    this.ivChangeAvatar = ivChangeAvatar;
    this.recycler = recycler;
    this.statusBar = statusBar;
    this.tvSelectPicTip = tvSelectPicTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static ActivityLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root its layout params without attaching it. Attachment
    // then happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_login_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast before the first lookup.
   */
  @NonNull
  public static ActivityLoginUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor and falls through to the exception code,
    // with id naming the failed lookup.
    missingId: {
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first null, so only the earliest missing id is
      // ever reported.
      id = R.id.alu_et_nick;
      ClearEditText aluEtNick = ViewBindings.findChildViewById(rootView, id);
      if (aluEtNick == null) {
        break missingId;
      }

      id = R.id.alu_head;
      HeadImageView aluHead = ViewBindings.findChildViewById(rootView, id);
      if (aluHead == null) {
        break missingId;
      }

      id = R.id.alu_return;
      ImageView aluReturn = ViewBindings.findChildViewById(rootView, id);
      if (aluReturn == null) {
        break missingId;
      }

      id = R.id.alu_tv_nick;
      TextView aluTvNick = ViewBindings.findChildViewById(rootView, id);
      if (aluTvNick == null) {
        break missingId;
      }

      // Only descendants of rootView are searched, so a view with this id in another layout is
      // never returned here.
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.change_one_iv;
      ImageView changeOneIv = ViewBindings.findChildViewById(rootView, id);
      if (changeOneIv == null) {
        break missingId;
      }

      id = R.id.change_one_ll;
      LinearLayout changeOneLl = ViewBindings.findChildViewById(rootView, id);
      if (changeOneLl == null) {
        break missingId;
      }

      id = R.id.iv_change_avatar;
      ImageView ivChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeAvatar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_select_pic_tip;
      TextView tvSelectPicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPicTip == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so no argument can be null.
      return new ActivityLoginUserInfoBinding((ConstraintLayout) rootView, activityMain, aluEtNick,
          aluHead, aluReturn, aluTvNick, btnLogin, changeOneIv, changeOneLl, ivChangeAvatar,
          recycler, statusBar, tvSelectPicTip);
    }
    // Converts the numeric id to its resource name so the message can show it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
