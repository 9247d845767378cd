/*
 * Wraps the item_interct_msg layout, a LinearLayout root holding a pendant avatar, two description
 * texts, a name, a right-hand image and a time text. inflate builds the tree and calls bind. bind
 * looks up the six children in the order avatar_iv, desc2_tv, desc_tv, name_tv, right_iv, time_tv.
 * It returns the holder only when all six are found; otherwise it throws a NullPointerException
 * naming the first one missing.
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
import com.im.vt.ui.view.RoundCornerImageView;
import com.im.vt.widget.PendantImageView;

public final class ItemInterctMsgBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Typed as PendantImageView, while ItemInviteListBinding binds the same avatar_iv ID as a
   * HeadImageView. Code shared across these layouts cannot assume a single avatar class.
   */
  @NonNull public final PendantImageView avatarIv;

  @NonNull public final TextView desc2Tv;

  @NonNull public final TextView descTv;

  @NonNull public final TextView nameTv;

  @NonNull public final RoundCornerImageView rightIv;

  @NonNull public final TextView timeTv;

  private ItemInterctMsgBinding(@NonNull LinearLayout rootView,
      @NonNull PendantImageView avatarIv, @NonNull TextView desc2Tv, @NonNull TextView descTv,
      @NonNull TextView nameTv, @NonNull RoundCornerImageView rightIv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.desc2Tv = desc2Tv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.rightIv = rightIv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterctMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterctMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching. attachToParent true requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.item_interct_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterctMsgBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so a missing one can be reported.
    int id;
    // For example, if name_tv and time_tv are both absent, avatar_iv through desc_tv succeed and
    // the name_tv lookup breaks out with id set to R.id.name_tv. time_tv is never searched, so
    // only name_tv is reported.
    missingId: {
      id = R.id.avatar_iv;
      PendantImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.desc2_tv;
      TextView desc2Tv = ViewBindings.findChildViewById(rootView, id);
      if (desc2Tv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      RoundCornerImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The arguments are positional, and desc2Tv comes before descTv. Swapping these two
      // TextViews would still compile but bind each field to the wrong view. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemInterctMsgBinding((LinearLayout) rootView, avatarIv, desc2Tv, descTv, nameTv,
          rightIv, timeTv);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
