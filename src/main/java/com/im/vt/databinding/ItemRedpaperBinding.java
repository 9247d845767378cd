/*
 * Binds the item_redpaper layout: a RelativeLayout root holding a HeadImageView and four
 * TextViews. inflate creates the tree from R.layout.item_redpaper and defers to bind. bind looks
 * up each child in turn; a missing child makes bind throw rather than return a binding with an
 * empty field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemRedpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  private ItemRedpaperBinding(@NonNull RelativeLayout rootView, @NonNull HeadImageView ivHeader,
      @NonNull TextView tvBest, @NonNull TextView tvContent, @NonNull TextView tvMoney,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvBest = tvBest;
    this.tvContent = tvContent;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false so that the returned view is this layout's root, which is what
    // bind casts. A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_redpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedpaperBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Lookups follow field order, so if both tv_best and tv_money are missing, the exception names
    // tv_best.
    missingId: {
      id = R.id.iv_header;
      // The generic lookup is cast to HeadImageView on assignment, so a different view class with
      // this id throws ClassCastException rather than the missing-view error.
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_best;
      TextView tvBest = ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ItemRedpaperBinding((RelativeLayout) rootView, ivHeader, tvBest, tvContent,
          tvMoney, tvTime);
    }
    // Resolves the failed id to its full resource name so the exception text says which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
