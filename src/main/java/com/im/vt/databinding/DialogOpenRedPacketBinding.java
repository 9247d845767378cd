/*
 * Binds the red-packet opening dialog layout R.layout.dialog_open_red_packet: bind resolves a
 * HeadImageView, two ImageViews (iv_close and open_view) and three text views by id and keeps them
 * with the LinearLayout root. Both inflate overloads create the tree and delegate to bind, so all
 * creation paths share the same checks. Callers then read or update the views through the public
 * final fields.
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
import com.im.vt.ui.view.HeadImageView;

public final class DialogOpenRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView ivAvatar;

  /**
   * The id iv_close is also bound by DialogPayBinding; each binding searches only below its own
   * root, so the two do not collide.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView openView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFrom;

  private DialogOpenRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull HeadImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView openView,
      @NonNull TextView tvDesc, @NonNull TextView tvDetail, @NonNull TextView tvFrom) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.openView = openView;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as received by bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is added to it by addView
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_open_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenRedPacketBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Six lookups in a fixed order; if open_view and tv_from are both missing, the exception names
    // open_view.
    missingId: {
      id = R.id.iv_avatar;
      HeadImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.open_view;
      ImageView openView = ViewBindings.findChildViewById(rootView, id);
      if (openView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogOpenRedPacketBinding((LinearLayout) rootView, ivAvatar, ivClose, openView,
          tvDesc, tvDetail, tvFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type used here for a missing view, not for a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
