/*
 * Gives typed access to the views of the activity_select_image layout. The inflate methods build
 * the view tree from that layout and pass its root to bind. bind finds six required children by ID
 * and stores them, with the root, in final fields. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID and returns no binding.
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

public final class ActivitySelectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivGiveUp;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView ivGiveUp, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvComplete,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGiveUp = ivGiveUp;
    this.recycler = recycler;
    this.titleLayout = titleLayout;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the root get layout params suited to
    // that parent. The view is then added separately below, so attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImageBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block past the constructor, so only the first missing
    // view is reported. For example, if iv_back is found but iv_give_up is not, id still holds
    // R.id.iv_give_up on exit.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_give_up;
      TextView ivGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveUp == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast fails if the root is not a
      // LinearLayout.
      return new ActivitySelectImageBinding((LinearLayout) rootView, ivBack, ivGiveUp, recycler,
          titleLayout, tvComplete, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For the example above, the message ends with the resource name id/iv_give_up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
