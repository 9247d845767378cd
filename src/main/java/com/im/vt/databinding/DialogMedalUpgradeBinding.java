/*
 * Binds the medal-upgrade dialog layout to typed view references: inflate builds the tree from
 * R.layout.dialog_medal_upgrade and passes it to bind, which looks up five required children by id
 * and stores them with the root in final fields. The constructor is private, so instances come
 * only from bind, and every instance holds non-null references for all five views.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public final class DialogMedalUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btnLight;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvUpgradeTitle;

  private DialogMedalUpgradeBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btnLight,
      @NonNull ImageView ivMedal, @NonNull LottieAnimationView lavLoading,
      @NonNull TextView tvInfo, @NonNull TextView tvUpgradeTitle) {
    this.rootView = rootView;
    this.btnLight = btnLight;
    this.ivMedal = ivMedal;
    this.lavLoading = lavLoading;
    this.tvInfo = tvInfo;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the attach is done
    // by addView below; attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_medal_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalUpgradeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent view, so if both iv_medal and tv_info are missing, only
    // iv_medal is reported.
    missingId: {
      id = R.id.btn_light;
      ShapeButton btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new DialogMedalUpgradeBinding((FrameLayout) rootView, btnLight, ivMedal, lavLoading,
          tvInfo, tvUpgradeTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
