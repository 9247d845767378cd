/*
 * Binds item_room_notice: an image, two time icons, a nested ConstraintLayout content area,
 * collapse, content, expand, forward and time text views, and a strut view, all under a
 * ConstraintLayout root. inflate inflates the layout, attaches it to a parent if asked and passes
 * the root to bind. bind resolves the ten children one at a time and returns only when every
 * lookup succeeded; the first failure ends the search and raises an exception naming that id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivTimeEndIcon;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vStrut;

  /**
   * Arguments follow the order of the fields; bind is the only caller and passes views it has
   * already checked to be non-null.
   */
  private ItemRoomNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivTimeEndIcon, @NonNull ImageView ivTimeIcon,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvCollapse,
      @NonNull TextView tvContent, @NonNull TextView tvExpand, @NonNull TextView tvForward,
      @NonNull TextView tvTime, @NonNull View vStrut) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivTimeEndIcon = ivTimeEndIcon;
    this.ivTimeIcon = ivTimeIcon;
    this.llContent = llContent;
    this.tvCollapse = tvCollapse;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
    this.tvForward = tvForward;
    this.tvTime = tvTime;
    this.vStrut = vStrut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView call rather than the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_room_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The ten lookups run in this order: iv_img, iv_time_end_icon, iv_time_icon, ll_content,
    // tv_collapse, tv_content, tv_expand, tv_forward, tv_time, v_strut; each sets id first so a
    // break reports the right one.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_time_end_icon;
      ImageView ivTimeEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_time_icon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_collapse;
      TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_strut;
      View vStrut = ViewBindings.findChildViewById(rootView, id);
      if (vStrut == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, after all ten lookups have succeeded.
      return new ItemRoomNoticeBinding((ConstraintLayout) rootView, ivImg, ivTimeEndIcon,
          ivTimeIcon, llContent, tvCollapse, tvContent, tvExpand, tvForward, tvTime, vStrut);
    }
    // With ll_content present but tv_collapse absent, the fifth lookup breaks out with id =
    // R.id.tv_collapse, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
