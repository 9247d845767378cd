/*
 * Binds the views of one item of the bottom popup: a root LinearLayout holding a LinearLayout
 * content row with left and right ImageViews, a main TextView, a hint TextView and a divider View.
 * inflate parses the item layout and passes its root to bind. bind resolves every child by id in a
 * fixed order and returns an instance whose fields are final. The first child that is absent ends
 * in a NullPointerException naming its id.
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

public final class BottomPopupDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageView rightIv;

  /**
   * Same object as the private rootView_ returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View vDivider;

  private BottomPopupDialogItemBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout contentLl, @NonNull TextView hintTv, @NonNull TextView itemTv,
      @NonNull ImageView leftIv, @NonNull ImageView rightIv, @NonNull LinearLayout rootView,
      @NonNull View vDivider) {
    this.rootView_ = rootView_;
    this.contentLl = contentLl;
    this.hintTv = hintTv;
    this.itemTv = itemTv;
    this.leftIv = leftIv;
    this.rightIv = rightIv;
    this.rootView = rootView;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BottomPopupDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is only added to it when attachToParent is true,
    // and in that case parent must not be null, or the addView call throws.
    View root = inflater.inflate(R.layout.bottom_popup_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPopupDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends only by returning, so reaching the throw means a lookup failed and
    // id still holds that lookup's id. For example, if left_iv is absent, the checks for
    // content_ll, hint_tv and item_tv pass and the message names left_iv.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before v_divider is
      // looked up.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new BottomPopupDialogItemBinding((LinearLayout) rootView, contentLl, hintTv, itemTv,
          leftIv, rightIv, rootView_, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
