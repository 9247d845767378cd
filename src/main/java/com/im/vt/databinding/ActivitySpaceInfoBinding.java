/*
 * Binds an editing form of fourteen required views: two emoticon-aware text inputs, several
 * images, two RecyclerViews, a setting row and text labels, all under a scrolling root. Either
 * inflate overload inflates the layout and passes the root to bind, which looks up each id in
 * declaration order. The first id not found stops the lookups and is reported in a
 * NullPointerException; if all are found, the private constructor stores them in final fields. The
 * fields never change after construction.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.SettingItemView;

import sj.keyboard.widget.EmoticonsEditText;

public final class ActivitySpaceInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to NestedScrollView, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Kept as a plain View, so any widget type with this id is accepted.
   */
  @NonNull
  public final View alView;

  @NonNull
  public final EmoticonsEditText etName;

  @NonNull
  public final EmoticonsEditText etSpaceIntro;

  @NonNull
  public final FrameLayout flUpdate;

  @NonNull
  public final SettingItemView itemSpaceClassify;

  @NonNull
  public final ImageView ivAddLink;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClear;

  /**
   * A custom view type; the lookup in bind casts to it, so a view with this id of another class
   * throws ClassCastException instead of being reported missing.
   */
  @NonNull
  public final HeadImageView ivHead;

  @NonNull
  public final LinearLayout linkTipsLl;

  @NonNull
  public final RecyclerView rvLink;

  @NonNull
  public final RecyclerView rvMediaLink;

  @NonNull
  public final TextView tvSelectPic;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters are positional and several share a type, such as the two RecyclerViews and the
   * three ImageViews, so swapping two of them still compiles but binds the wrong views.
   */
  private ActivitySpaceInfoBinding(@NonNull NestedScrollView rootView, @NonNull View alView,
      @NonNull EmoticonsEditText etName, @NonNull EmoticonsEditText etSpaceIntro,
      @NonNull FrameLayout flUpdate, @NonNull SettingItemView itemSpaceClassify,
      @NonNull ImageView ivAddLink, @NonNull ImageView ivBanner, @NonNull ImageView ivClear,
      @NonNull HeadImageView ivHead, @NonNull LinearLayout linkTipsLl, @NonNull RecyclerView rvLink,
      @NonNull RecyclerView rvMediaLink, @NonNull TextView tvSelectPic, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.alView = alView;
    this.etName = etName;
    this.etSpaceIntro = etSpaceIntro;
    this.flUpdate = flUpdate;
    this.itemSpaceClassify = itemSpaceClassify;
    this.ivAddLink = ivAddLink;
    this.ivBanner = ivBanner;
    this.ivClear = ivClear;
    this.ivHead = ivHead;
    this.linkTipsLl = linkTipsLl;
    this.rvLink = rvLink;
    this.rvMediaLink = rvMediaLink;
    this.tvSelectPic = tvSelectPic;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attaching, when asked, is the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_space_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.al_view;
      View alView = ViewBindings.findChildViewById(rootView, id);
      if (alView == null) {
        break missingId;
      }

      id = R.id.et_name;
      // Each lookup is cast to the declared type by the generic return, so the two
      // EmoticonsEditText fields fail with ClassCastException if their ids point at plain EditText
      // views.
      EmoticonsEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_space_intro;
      EmoticonsEditText etSpaceIntro = ViewBindings.findChildViewById(rootView, id);
      if (etSpaceIntro == null) {
        break missingId;
      }

      id = R.id.fl_update;
      FrameLayout flUpdate = ViewBindings.findChildViewById(rootView, id);
      if (flUpdate == null) {
        break missingId;
      }

      id = R.id.item_space_classify;
      SettingItemView itemSpaceClassify = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceClassify == null) {
        break missingId;
      }

      id = R.id.iv_add_link;
      ImageView ivAddLink = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLink == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_head;
      HeadImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.link_tips_ll;
      LinearLayout linkTipsLl = ViewBindings.findChildViewById(rootView, id);
      if (linkTipsLl == null) {
        break missingId;
      }

      id = R.id.rv_link;
      // rv_link is checked before rv_media_link; if both are absent, the message names rv_link
      // only.
      RecyclerView rvLink = ViewBindings.findChildViewById(rootView, id);
      if (rvLink == null) {
        break missingId;
      }

      id = R.id.rv_media_link;
      RecyclerView rvMediaLink = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaLink == null) {
        break missingId;
      }

      id = R.id.tv_select_pic;
      TextView tvSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPic == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since the same-typed
      // views would otherwise be stored in each other's fields without a compile error.
      return new ActivitySpaceInfoBinding((NestedScrollView) rootView, alView, etName, etSpaceIntro,
          flUpdate, itemSpaceClassify, ivAddLink, ivBanner, ivClear, ivHead, linkTipsLl, rvLink,
          rvMediaLink, tvSelectPic, tvTips);
    }
    // For example, if et_name and tv_tips are both absent, the lookups stop at et_name after
    // al_view is found, so only et_name's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
