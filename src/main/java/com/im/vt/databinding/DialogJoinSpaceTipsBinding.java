/*
 * Inflates the dialog_join_space_tips layout, whose root is a LinearLayoutCompat, and binds a
 * PendantImageView avatar and four TextViews to public fields. inflate creates the view tree and
 * passes its root to bind. bind searches for each child id in a fixed order and stops at the first
 * absent one, throwing NullPointerException with that id's resource name. A binding is returned
 * only when all five children are present.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class DialogJoinSpaceTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvWelcome;

  /**
   * The constructor is private, so every instance comes from bind with all five views already
   * found.
   */
  private DialogJoinSpaceTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PendantImageView ivAvatar, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvOk, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinSpaceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinSpaceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than the parent, which bind requires; attaching is
    // done below when asked for.
    View root = inflater.inflate(R.layout.dialog_join_space_tips, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinSpaceTipsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The variable's type sets the lookup type, so a view with this id that is not a
      // PendantImageView throws ClassCastException rather than being reported as missing.
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // If tv_ok is missing, the three earlier views are found, the break leaves id at tv_ok, and
      // tv_welcome is never looked up.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayoutCompat; any other root class throws
      // ClassCastException.
      return new DialogJoinSpaceTipsBinding((LinearLayoutCompat) rootView, ivAvatar, tvDesc, tvName,
          tvOk, tvWelcome);
    }
    // The remaining id is resolved to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
