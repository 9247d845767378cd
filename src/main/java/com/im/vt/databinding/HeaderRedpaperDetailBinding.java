/*
 * Holds direct references to six child views of the header_redpaper_detail layout: a HeadImageView
 * and five text views. Callers get an instance from an inflate overload, which inflates the layout
 * and hands the root to bind, or from bind on an already inflated view. bind resolves each child
 * by id and fails on the first absent one, so any returned binding has every field populated.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class HeaderRedpaperDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinTips;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedpaperCount;

  /**
   * Private, and only bind calls it, after every argument has been checked for null.
   */
  private HeaderRedpaperDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HeadImageView ivHeader, @NonNull TextView tvCoin, @NonNull TextView tvCoinTips,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvRedpaperCount) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvCoin = tvCoin;
    this.tvCoinTips = tvCoinTips;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvRedpaperCount = tvRedpaperCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRedpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRedpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_redpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRedpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that failed. For a layout
    // lacking only tv_coin_tips, the search stops after tv_coin succeeds and reports tv_coin_tips.
    missingId: {
      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_tips;
      TextView tvCoinTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTips == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_redpaper_count;
      TextView tvRedpaperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedpaperCount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type raises ClassCastException here.
      return new HeaderRedpaperDetailBinding((LinearLayout) rootView, ivHeader, tvCoin, tvCoinTips,
          tvContent, tvName, tvRedpaperCount);
    }
    // The readable resource name replaces the raw id in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
