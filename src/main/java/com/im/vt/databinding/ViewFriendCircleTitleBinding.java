/*
 * Binds the view_friend_circle_title layout: three required ImageViews inside a RelativeLayout
 * root. inflate always inflates detached and then calls bind, which checks iv_back,
 * iv_circle_notify and iv_circle_send in turn. The root is stored twice, as rootView and as
 * rlCircleTitle, so both fields refer to one object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ViewFriendCircleTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCircleNotify;

  @NonNull
  public final ImageView ivCircleSend;

  @NonNull
  public final RelativeLayout rlCircleTitle;

  private ViewFriendCircleTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCircleNotify, @NonNull ImageView ivCircleSend,
      @NonNull RelativeLayout rlCircleTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCircleNotify = ivCircleNotify;
    this.ivCircleSend = ivCircleSend;
    this.rlCircleTitle = rlCircleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendCircleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFriendCircleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes inflate return this layout's root. Attaching then depends on
    // attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_friend_circle_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFriendCircleTitleBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for separate error handling per view. Any failed lookup breaks out
    // with id set to the missing ID, and the one throw below reports it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_circle_notify;
      ImageView ivCircleNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleNotify == null) {
        break missingId;
      }

      id = R.id.iv_circle_send;
      ImageView ivCircleSend = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSend == null) {
        break missingId;
      }

      // rlCircleTitle is not looked up as a child. It is the root view itself, cast only after all
      // three child lookups succeed.
      RelativeLayout rlCircleTitle = (RelativeLayout) rootView;

      return new ViewFriendCircleTitleBinding((RelativeLayout) rootView, ivBack, ivCircleNotify,
          ivCircleSend, rlCircleTitle);
    }
    // Turns the ID left in id into a resource name, so the message shows which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
