/*
 * Gives typed access to the six child views of the interact-message layout under a LinearLayout
 * root, among them two ImageViews, two FrameLayouts, a TextView and a nested LinearLayout. inflate
 * inflates the layout unattached, adds it to the parent only if asked, and then calls bind. bind
 * finds each child by id in a fixed order and builds the instance only when all six are present.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityInteractMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * bind finds this FrameLayout by id. This class only holds the reference and puts nothing into
   * it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout vgChangeTitle;

  private ActivityInteractMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull FrameLayout container, @NonNull ImageView ivArrow, @NonNull FrameLayout titleBar,
      @NonNull TextView titleTv, @NonNull LinearLayout vgChangeTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.container = container;
    this.ivArrow = ivArrow;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.vgChangeTitle = vgChangeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_interact_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractMsgBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // id is reassigned before each search. For example, if back_iv is found but container is
      // not, the exception reports container.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vg_change_title;
      LinearLayout vgChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgChangeTitle == null) {
        break missingId;
      }

      // Built only after all six lookups return non-null. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityInteractMsgBinding((LinearLayout) rootView, backIv, container, ivArrow,
          titleBar, titleTv, vgChangeTitle);
    }
    // The numeric id is turned into its resource name so the message says which view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
