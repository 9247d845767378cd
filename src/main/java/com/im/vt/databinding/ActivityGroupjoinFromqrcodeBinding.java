/*
 * Collects typed references to the views of the QR-code group-join layout into one object, so
 * callers need no repeated id lookups. A caller either calls inflate, which inflates the layout
 * and passes its root to bind, or calls bind on a view that is already inflated. bind looks up
 * each required child by id in a fixed order and builds the instance only when every lookup
 * succeeds. Otherwise it throws, naming the first child it could not find.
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
import com.im.vt.ui.view.HeadImageView;

public final class ActivityGroupjoinFromqrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ConstraintLayout btnConnect;

  @NonNull
  public final TextView btnGroupJoin;

  @NonNull
  public final HeadImageView ivGroupHeader;

  @NonNull
  public final ImageView ivWcLogo;

  @NonNull
  public final TextView tvBindWc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvWcLogin;

  private ActivityGroupjoinFromqrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ConstraintLayout btnConnect,
      @NonNull TextView btnGroupJoin, @NonNull HeadImageView ivGroupHeader,
      @NonNull ImageView ivWcLogo, @NonNull TextView tvBindWc, @NonNull TextView tvGroupName,
      @NonNull TextView tvWcLogin) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnConnect = btnConnect;
    this.btnGroupJoin = btnGroupJoin;
    this.ivGroupHeader = ivGroupHeader;
    this.ivWcLogo = ivWcLogo;
    this.tvBindWc = tvBindWc;
    this.tvGroupName = tvGroupName;
    this.tvWcLogin = tvWcLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupjoinFromqrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupjoinFromqrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent rather than
    // the layout root, and bind needs the layout root. The parent is only used for layout params,
    // and the add happens just below.
    View root = inflater.inflate(R.layout.activity_groupjoin_fromqrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupjoinFromqrcodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    missingId: {
      // This cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup runs.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      id = R.id.btn_connect;
      // The lookups run in a fixed order. If both btn_connect and btn_group_join were absent, only
      // btn_connect would be named in the exception.
      ConstraintLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_group_join;
      TextView btnGroupJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupJoin == null) {
        break missingId;
      }

      id = R.id.iv_groupHeader;
      HeadImageView ivGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupHeader == null) {
        break missingId;
      }

      id = R.id.iv_wc_logo;
      ImageView ivWcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWcLogo == null) {
        break missingId;
      }

      id = R.id.tv_bind_wc;
      TextView tvBindWc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWc == null) {
        break missingId;
      }

      id = R.id.tv_groupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_wc_login;
      TextView tvWcLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWcLogin == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field the constructor sets
      // is non-null.
      return new ActivityGroupjoinFromqrcodeBinding((ConstraintLayout) rootView, activityMain,
          btnConnect, btnGroupJoin, ivGroupHeader, ivWcLogo, tvBindWc, tvGroupName, tvWcLogin);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view as it is written in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
