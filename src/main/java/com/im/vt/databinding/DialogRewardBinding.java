/*
 * Gives typed access to the dialog_reward layout: a LinearLayoutCompat root with an EditText, a
 * PendantImageView, an ImageView and four TextViews. inflate builds the view tree and passes it to
 * bind, which looks up all seven ids in a fixed order and either constructs the binding or throws
 * on the first one missing. Fields are final and set once in the private constructor, so holders
 * can read them without null checks.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardTip;

  @NonNull
  public final TextView tvUserName;

  private DialogRewardBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText etAmount,
      @NonNull PendantImageView ivAvatar, @NonNull ImageView ivClose, @NonNull TextView titleTv,
      @NonNull TextView tvReward, @NonNull TextView tvRewardTip, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.titleTv = titleTv;
    this.tvReward = tvReward;
    this.tvRewardTip = tvRewardTip;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout params apply; addView
    // below attaches only when asked.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The id variable is shared across all seven lookups so the code after the block knows which
    // one failed.
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      TextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new DialogRewardBinding((LinearLayoutCompat) rootView, etAmount, ivAvatar, ivClose,
          titleTv, tvReward, tvRewardTip, tvUserName);
    }
    // If R.id.tv_reward_tip is missing, for instance, the message reads "Missing required view
    // with ID: " followed by that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
