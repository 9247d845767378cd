/*
 * Inflates or binds the dialog_comment_list layout and exposes its views: a title bar, a
 * RecyclerView, a SwipeRefreshLayout, a Lottie loading view, a send area and several images and
 * TextViews. inflate always hands off to bind. bind resolves ten children by id, reuses the root
 * itself as llRoot, and then builds the instance in one constructor call. Any missing child stops
 * bind with a NullPointerException naming its resource, so every public field of a returned object
 * is set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.R;

public final class DialogCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackDown;

  @NonNull
  public final ImageView ivMsgSimpleimg;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LottieAnimationView lavLoading;

  /**
   * Refers to the same LinearLayout as rootView, not to a child view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ShapeRelativeLayout rlTitle;

  @NonNull
  public final ConstraintLayout sendSimpleMsgLayout;

  @NonNull
  public final TextView tvCommentTip;

  @NonNull
  public final TextView tvTitle;

  private DialogCommentListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackDown,
      @NonNull ImageView ivMsgSimpleimg, @NonNull ImageView ivSend,
      @NonNull LottieAnimationView lavLoading, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ShapeRelativeLayout rlTitle, @NonNull ConstraintLayout sendSimpleMsgLayout,
      @NonNull TextView tvCommentTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackDown = ivBackDown;
    this.ivMsgSimpleimg = ivMsgSimpleimg;
    this.ivSend = ivSend;
    this.lavLoading = lavLoading;
    this.llRoot = llRoot;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.sendSimpleMsgLayout = sendSimpleMsgLayout;
    this.tvCommentTip = tvCommentTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and calls addView itself, which fails if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labelled block with id still naming that view, which skips
    // the constructor. The code after the block turns that id into a readable name.
    missingId: {
      id = R.id.iv_back_down;
      ImageView ivBackDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBackDown == null) {
        break missingId;
      }

      id = R.id.iv_msg_simpleimg;
      ImageView ivMsgSimpleimg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgSimpleimg == null) {
        break missingId;
      }

      // The lookup uses the mixed-case constant R.id.iv_Send, so the layout's id must be spelled
      // that way to fill ivSend.
      id = R.id.iv_Send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      // llRoot is the root cast directly, not searched for, so id is left unchanged here. A root
      // that is not a LinearLayout throws ClassCastException at this cast rather than the named-id
      // exception.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ShapeRelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sendSimpleMsgLayout;
      ConstraintLayout sendSimpleMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendSimpleMsgLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip;
      TextView tvCommentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCommentListBinding((LinearLayout) rootView, ivBackDown, ivMsgSimpleimg,
          ivSend, lavLoading, llRoot, recycler, refreshLayout, rlTitle, sendSimpleMsgLayout,
          tvCommentTip, tvTitle);
    }
    // Example: if the layout lacks R.id.rl_title, the six lookups before it succeed and the break
    // leaves id at rl_title. The message then carries that id's full resource name in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
