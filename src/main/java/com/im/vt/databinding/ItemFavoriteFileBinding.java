/*
 * Wraps the item_favorite_file layout, exposing two icons, a progress bar, an inner RelativeLayout
 * and three text labels as typed fields. The inflate overloads create the tree, attach it only on
 * request, and delegate to bind. bind checks seven children by id in a fixed order and builds the
 * holder only if all of them exist; otherwise it throws a NullPointerException carrying the
 * resource name of the first absent one. The root must be a RelativeLayout, because it is cast
 * once for rlFile and again for rootView.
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

public final class ItemFavoriteFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ProgressBar pbFileProgress;

  /**
   * This is the root view itself, not a child. bind fills it by casting, so it always equals the
   * object returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlFile;

  /**
   * Unlike rlFile, this is a separate child RelativeLayout that bind finds by the rl_per id.
   */
  @NonNull
  public final RelativeLayout rlPer;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvPer;

  private ItemFavoriteFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDownload,
      @NonNull ImageView ivFileType, @NonNull ProgressBar pbFileProgress,
      @NonNull RelativeLayout rlFile, @NonNull RelativeLayout rlPer, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull TextView tvPer) {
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
  public static ItemFavoriteFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, and addView runs only when attachToParent is true. That
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The order of the checks is iv_download, iv_fileType, pb_file_progress, rl_per, tv_fileName,
    // tv_fileSize, tv_per. Because the block exits on the first null, a layout missing both
    // tv_fileName and tv_per reports only tv_fileName.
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

      // This cast sits between the lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, after three children have been found but before rl_per is
      // checked.
      RelativeLayout rlFile = (RelativeLayout) rootView;

      id = R.id.rl_per;
      // If the view with this id is not a RelativeLayout, the assignment throws ClassCastException
      // instead of taking the missing-view path.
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

      return new ItemFavoriteFileBinding((RelativeLayout) rootView, ivDownload, ivFileType,
          pbFileProgress, rlFile, rlPer, tvFileName, tvFileSize, tvPer);
    }
    // This line runs only after a break, with id still holding the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
