/*
 * Binds the dialog_forwardimg layout, whose LinearLayout root holds a MsgThumbImageView thumbnail,
 * a forward text, a start icon, a MsgBlogView, a RelativeLayout container, a RecyclerView and a
 * user-name text. inflate produces the root and passes it to bind. bind resolves the seven child
 * ids in order and returns the binding only when all exist; otherwise it throws with the name of
 * the first missing id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MsgBlogView;
import com.im.vt.ui.view.MsgThumbImageView;

public final class DialogForwardimgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The find call casts to MsgThumbImageView, so forward_img must be that class or a subclass of
   * it.
   */
  @NonNull
  public final MsgThumbImageView forwardImg;

  @NonNull
  public final TextView forwardText;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final MsgBlogView msgBlogView;

  @NonNull
  public final RelativeLayout rlForwardImg;

  /**
   * Only the RecyclerView reference is stored here; setting its adapter and layout manager is left
   * to the caller.
   */
  @NonNull
  public final RecyclerView selectRecycler;

  @NonNull
  public final TextView tvUserName;

  /**
   * Receives views that bind has already found, so each argument is non-null when it arrives.
   */
  private DialogForwardimgBinding(@NonNull LinearLayout rootView,
      @NonNull MsgThumbImageView forwardImg, @NonNull TextView forwardText,
      @NonNull ImageView ivStart, @NonNull MsgBlogView msgBlogView,
      @NonNull RelativeLayout rlForwardImg, @NonNull RecyclerView selectRecycler,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.forwardImg = forwardImg;
    this.forwardText = forwardText;
    this.ivStart = ivStart;
    this.msgBlogView = msgBlogView;
    this.rlForwardImg = rlForwardImg;
    this.selectRecycler = selectRecycler;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForwardimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForwardimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, and bind depends on that.
    // With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_forwardimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForwardimgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first null, so with both msg_blog_view and tv_user_name missing, the
    // message names msg_blog_view.
    missingId: {
      id = R.id.forward_img;
      MsgThumbImageView forwardImg = ViewBindings.findChildViewById(rootView, id);
      if (forwardImg == null) {
        break missingId;
      }

      id = R.id.forward_text;
      TextView forwardText = ViewBindings.findChildViewById(rootView, id);
      if (forwardText == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.msg_blog_view;
      // The MsgBlogView and RelativeLayout locals cast the found views, so ids bound to other
      // widget types throw ClassCastException instead of the missing-view error.
      MsgBlogView msgBlogView = ViewBindings.findChildViewById(rootView, id);
      if (msgBlogView == null) {
        break missingId;
      }

      id = R.id.rl_forward_img;
      RelativeLayout rlForwardImg = ViewBindings.findChildViewById(rootView, id);
      if (rlForwardImg == null) {
        break missingId;
      }

      id = R.id.select_recycler;
      RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectRecycler == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that root type in the layout.
      return new DialogForwardimgBinding((LinearLayout) rootView, forwardImg, forwardText, ivStart,
          msgBlogView, rlForwardImg, selectRecycler, tvUserName);
    }
    // id keeps the value from the step that broke out, and getResourceName converts it to the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
