/*
 * Finds and holds the five views of the activity_reward layout, so callers reach them as typed
 * fields instead of by id. Either inflate overload builds the view tree and hands its root to
 * bind, which looks up each view in turn and fails fast, naming the first absent one. Once built,
 * the binding's fields never change, and all of them are non-null.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Holds the views of the activity_reward layout.
 */
public final class ActivityRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityRewardBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount, @NonNull ImageView ivAvatar, @NonNull TextView tvReward, @NonNull TextView tvSymbol, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.ivAvatar = ivAvatar;
    this.tvReward = tvReward;
    this.tvSymbol = tvSymbol;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; a true
    // attachToParent then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the root must be a LinearLayout or the
      // cast throws.
      return new ActivityRewardBinding((LinearLayout) rootView, etAmount, ivAvatar, tvReward, tvSymbol, tvUserName);
    }
    // Example: if et_amount and iv_avatar are found but tv_reward is not, id still holds
    // R.id.tv_reward, so the message names that entry and the later views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
