/*
 * Wraps the activity_vpass_info layout: a LinearLayout root with two ImageViews and six TextViews
 * kept in final fields. The inflate overloads create the view tree and both end in bind. bind
 * looks up the eight views in declaration order and builds the binding once all are found;
 * otherwise it throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityVpassInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvContractAddress;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTokenId;

  @NonNull
  public final TextView tvViewInBlur;

  @NonNull
  public final TextView tvViewInOpenSea;

  /**
   * Stores the views exactly as bind passes them. Six parameters in a row are TextView, so the
   * argument order in bind is what keeps each field tied to its id.
   */
  private ActivityVpassInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCover, @NonNull TextView tvContractAddress,
      @NonNull TextView tvContractName, @NonNull TextView tvName, @NonNull TextView tvTokenId,
      @NonNull TextView tvViewInBlur, @NonNull TextView tvViewInOpenSea) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvContractAddress = tvContractAddress;
    this.tvContractName = tvContractName;
    this.tvName = tvName;
    this.tvTokenId = tvTokenId;
    this.tvViewInBlur = tvViewInBlur;
    this.tvViewInOpenSea = tvViewInOpenSea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the return value for bind. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_vpass_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpassInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // For example, a layout with every view but tv_token_id finds the first five, breaks with id
    // set to tv_token_id, and skips the last two lookups.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_contract_address;
      TextView tvContractAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContractAddress == null) {
        break missingId;
      }

      id = R.id.tv_contract_name;
      TextView tvContractName = ViewBindings.findChildViewById(rootView, id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_token_id;
      TextView tvTokenId = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenId == null) {
        break missingId;
      }

      id = R.id.tv_view_in_blur;
      TextView tvViewInBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvViewInBlur == null) {
        break missingId;
      }

      id = R.id.tv_view_in_open_sea;
      TextView tvViewInOpenSea = ViewBindings.findChildViewById(rootView, id);
      if (tvViewInOpenSea == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose top view is another class throws
      // ClassCastException.
      return new ActivityVpassInfoBinding((LinearLayout) rootView, ivClose, ivCover,
          tvContractAddress, tvContractName, tvName, tvTokenId, tvViewInBlur, tvViewInOpenSea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing view. The exception is thrown rather
    // than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
