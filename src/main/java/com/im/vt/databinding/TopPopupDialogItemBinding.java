/*
 * Wraps the top_popup_dialog_item layout, a LinearLayout row, in typed references to its content
 * container, hint and item texts, and left and right images. inflate builds the row detached, adds
 * it to the parent only on request, and passes it to bind. bind resolves the five children in a
 * fixed order and constructs the binding only once all of them are present.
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

public final class TopPopupDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private TopPopupDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull TextView hintTv, @NonNull TextView itemTv,
      @NonNull ImageView leftIv, @NonNull ImageView rightIv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.hintTv = hintTv;
    this.itemTv = itemTv;
    this.leftIv = leftIv;
    this.rightIv = rightIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPopupDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row gets the parent's layout parameters but is
   * returned unattached, leaving placement to the caller. attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static TopPopupDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_popup_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPopupDialogItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing required view.
    int id;
    // Lookup order is content_ll, hint_tv, item_tv, left_iv, right_iv, and only the first missing
    // id is reported. A row lacking both hint_tv and right_iv fails naming hint_tv alone.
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

      // The root is cast to LinearLayout only after every lookup succeeds. A root of the wrong
      // type therefore shows up as a ClassCastException rather than as the missing-view error.
      return new TopPopupDialogItemBinding((LinearLayout) rootView, contentLl, hintTv, itemTv,
          leftIv, rightIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
