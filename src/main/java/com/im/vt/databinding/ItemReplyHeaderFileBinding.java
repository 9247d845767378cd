/*
 * Binds item_reply_header_file, a RelativeLayout row with download and file-type icons, a progress
 * bar, a percentage group, and name, size and percentage labels. inflate creates the layout
 * without attaching and passes it to bind, which searches seven child ids in turn and wraps them
 * with the root. rlFile is the root itself, so the binding holds nine references but only eight
 * distinct views.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemReplyHeaderFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ProgressBar pbFileProgress;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlFile;

  /**
   * Found as a descendant by id, unlike rlFile, so it can be missing and cause bind to throw.
   */
  @NonNull
  public final RelativeLayout rlPer;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvPer;

  private ItemReplyHeaderFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFileType,
      @NonNull ProgressBar pbFileProgress, @NonNull RelativeLayout rlFile,
      @NonNull RelativeLayout rlPer, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvPer) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivFileType = ivFileType;
    this.pbFileProgress = pbFileProgress;
    this.rlFile = rlFile;
    this.rlPer = rlPer;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvPer = tvPer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyHeaderFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyHeaderFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reply_header_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyHeaderFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order: iv_download, iv_fileType, pb_file_progress, rl_per, tv_fileName,
    // tv_fileSize, tv_per. If only tv_per is absent, the first six succeed and the message names
    // tv_per.
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_fileType;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.pb_file_progress;
      ProgressBar pbFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbFileProgress == null) {
        break missingId;
      }

      // Cast rather than searched, and placed after the first three lookups, so a root of the
      // wrong type throws ClassCastException only once those three views have been found.
      RelativeLayout rlFile = (RelativeLayout) rootView;

      id = R.id.rl_per;
      RelativeLayout rlPer = ViewBindings.findChildViewById(rootView, id);
      if (rlPer == null) {
        break missingId;
      }

      id = R.id.tv_fileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_fileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_per;
      TextView tvPer = ViewBindings.findChildViewById(rootView, id);
      if (tvPer == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned non-null views.
      return new ItemReplyHeaderFileBinding((RelativeLayout) rootView, ivDownload, ivFileType,
          pbFileProgress, rlFile, rlPer, tvFileName, tvFileSize, tvPer);
    }
    // Names the first missing id, so fixing one absent view may reveal the next one on a later
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
