/*
 * Binds item_consult, a ConstraintLayout root with a RoundCornerImageView, an ImageView and three
 * TextViews for title, description and score. An instance is created through inflate or bind. bind
 * resolves the five ids in declaration order and either returns a binding with every field set or
 * throws naming the first id it could not find.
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
import com.im.vt.ui.view.RoundCornerImageView;

public final class ItemConsultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this custom type, so a view of another class under
   * iv_consult_avatar throws ClassCastException in bind.
   */
  @NonNull
  public final RoundCornerImageView ivConsultAvatar;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and bind is its only caller, so none of the five views can be null.
   */
  private ItemConsultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivConsultAvatar, @NonNull ImageView rightArrowIv,
      @NonNull TextView tvDesc, @NonNull TextView tvScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivConsultAvatar = ivConsultAvatar;
    this.rightArrowIv = rightArrowIv;
    this.tvDesc = tvDesc;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_consult_avatar;
      // The id is stored before the search so that a break reports this view.
      RoundCornerImageView ivConsultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultAvatar == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout; otherwise the cast throws after all five lookups succeed.
      return new ItemConsultBinding((ConstraintLayout) rootView, ivConsultAvatar, rightArrowIv,
          tvDesc, tvScore, tvTitle);
    }
    // The message is "Missing required view with ID: " followed by the resource name, which ends
    // in id/tv_score if that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
