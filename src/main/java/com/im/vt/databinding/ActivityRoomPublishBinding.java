/*
 * Gives typed access to the views of the room publish layout, so callers do not have to look each
 * one up by id. The inflate methods build the view tree from R.layout.activity_room_publish and
 * pass it to bind. Callers can also call bind directly on a tree they already have. bind looks up
 * all sixteen required children in a fixed order. It either returns a holder with every field set
 * or throws, naming the first id it could not find.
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

import com.im.vt.R;

import sj.keyboard.widget.EmoticonsEditText;

public final class ActivityRoomPublishBinding implements ViewBinding {
  /**
   * Root of the view tree. It is private and reached only through getRoot, which returns it typed
   * as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once, by the private constructor. That constructor runs
   * only after every lookup in bind has succeeded, so no field is null on an instance.
   */
  @NonNull
  public final ConstraintLayout clUploadFile;

  @NonNull
  public final EmoticonsEditText editText;

  @NonNull
  public final EmoticonsEditText etTitle;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final LinearLayout llAttach;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llRichWeb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvRichText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. The constructor stores its arguments
   * and does no checks of its own.
   */
  private ActivityRoomPublishBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clUploadFile, @NonNull EmoticonsEditText editText,
      @NonNull EmoticonsEditText etTitle, @NonNull ImageView ivAttachment,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivFileIcon,
      @NonNull LinearLayout llAttach, @NonNull LinearLayout llNormal,
      @NonNull LinearLayout llRichWeb, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEventTime, @NonNull TextView tvFileName, @NonNull TextView tvPublish,
      @NonNull TextView tvRichText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clUploadFile = clUploadFile;
    this.editText = editText;
    this.etTitle = etTitle;
    this.ivAttachment = ivAttachment;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivFileIcon = ivFileIcon;
    this.llAttach = llAttach;
    this.llNormal = llNormal;
    this.llRichWeb = llRichWeb;
    this.recyclerView = recyclerView;
    this.tvEventTime = tvEventTime;
    this.tvFileName = tvFileName;
    this.tvPublish = tvPublish;
    this.tvRichText = tvRichText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching. With no parent, the inflater cannot give
   * the root layout params from one.
   */
  @NonNull
  public static ActivityRoomPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and
    // attaching is done separately below, so bind sees the same detached root either way.
    View root = inflater.inflate(R.layout.activity_room_publish, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomPublishBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // Each step writes its id into id before searching. When a lookup returns null and breaks out,
    // id still holds that view's id. Because checks run in field order, only the first missing
    // view is reported; if both editText and tv_title are absent, editText is named.
    missingId: {
      id = R.id.cl_upload_file;
      ConstraintLayout clUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (clUploadFile == null) {
        break missingId;
      }

      id = R.id.editText;
      EmoticonsEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EmoticonsEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_attachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.ll_attach;
      LinearLayout llAttach = ViewBindings.findChildViewById(rootView, id);
      if (llAttach == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.ll_rich_web;
      LinearLayout llRichWeb = ViewBindings.findChildViewById(rootView, id);
      if (llRichWeb == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_rich_text;
      TextView tvRichText = ViewBindings.findChildViewById(rootView, id);
      if (tvRichText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast expects a LinearLayout root;
      // any other root type throws ClassCastException here.
      return new ActivityRoomPublishBinding((LinearLayout) rootView, clUploadFile, editText,
          etTitle, ivAttachment, ivBack, ivDelete, ivFileIcon, llAttach, llNormal, llRichWeb,
          recyclerView, tvEventTime, tvFileName, tvPublish, tvRichText, tvTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so a missing tv_title produces a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
