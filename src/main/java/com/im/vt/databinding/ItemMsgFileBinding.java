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

/**
 * 视图绑定
 */
public final class ItemMsgFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ProgressBar pbFileProgress;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvPer;

  private ItemMsgFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFileType,
      @NonNull ProgressBar pbFileProgress, @NonNull RelativeLayout rlFile,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvPer) {
    this.rootView = rootView;
    this.ivFileType = ivFileType;
    this.pbFileProgress = pbFileProgress;
    this.rlFile = rlFile;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvPer = tvPer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the "item_msg_file" layout without a parent and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @return ItemMsgFileBinding
   */
  @NonNull
  public static ItemMsgFileBinding inflate(@NonNull LayoutInflater pInflater) {
    return inflate(pInflater, null, false);
  }

  /**
   * Inflates the "item_msg_file" layout, optionally attaches it to <code>pRoot</code>,
   * and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @param pRoot ViewGroup - an optional view to be the parent of the generated hierarchy
   * @param pAttachToRoot boolean - whether to attach the inflated hierarchy into <code>pRoot</code>
   * @return ItemMsgFileBinding
   */
  @NonNull
  public static ItemMsgFileBinding inflate(@NonNull LayoutInflater pInflater, @Nullable ViewGroup pRoot,
      boolean pAttachToRoot) {
    // The hierarchy is added to pRoot separately so bind() receives the layout's own root. A null
    // pRoot with pAttachToRoot true throws NullPointerException.
    View tInflatedView = pInflater.inflate(R.layout.item_msg_file, pRoot, false);
    if (pAttachToRoot) {
      pRoot.addView(tInflatedView);
    }
    return bind(tInflatedView);
  }

  /**
   * Binds an already inflated "item_msg_file" view to a new ItemMsgFileBinding instance.
   *
   * @param pRootView View - the root view. Must have children that match the IDs in the
   * "item_msg_file" layout file
   * @return ItemMsgFileBinding
   * @throws NullPointerException if any of the required views is missing
   */
  @NonNull
  public static ItemMsgFileBinding bind(@NonNull View pRootView) {
    int id;
    // Ids are assigned before each lookup. A null result breaks here, and the exception after the
    // block names that id.
    missingId: {
      id = R.id.iv_fileType;
      ImageView ivFileType = ViewBindings.findChildViewById(pRootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.pb_file_progress;
      ProgressBar pbFileProgress = ViewBindings.findChildViewById(pRootView, id);
      if (pbFileProgress == null) {
        break missingId;
      }

      // The root serves as rlFile because findChildViewById looks only at descendants. The cast
      // follows the first two lookups, so a missing iv_fileType or pb_file_progress reports before
      // a wrong root type throws ClassCastException.
      RelativeLayout rlFile = (RelativeLayout) pRootView;

      id = R.id.tv_fileName;
      TextView tvFileName = ViewBindings.findChildViewById(pRootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_fileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(pRootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_per;
      TextView tvPer = ViewBindings.findChildViewById(pRootView, id);
      if (tvPer == null) {
        break missingId;
      }

      // rlFile fills both the root and rlFile slots, so the two fields always refer to one view.
      return new ItemMsgFileBinding(rlFile, ivFileType, pbFileProgress, rlFile, tvFileName,
          tvFileSize, tvPer);
    }
    // id holds the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(pRootView.getResources().getResourceName(id)));
  }
}
