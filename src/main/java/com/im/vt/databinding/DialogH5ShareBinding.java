/*
 * Gives typed access to the dialog_h5_share layout: a LinearLayout root with a RecyclerView under
 * list_item and a TextView under tv_cancel. The inflate overloads inflate the layout and pass its
 * root to bind. bind checks list_item before tv_cancel, so when both are missing the exception
 * names list_item.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogH5ShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listItem;

  @NonNull
  public final TextView tvCancel;

  private DialogH5ShareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listItem,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogH5ShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogH5ShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_h5_share, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogH5ShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item;
      RecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      // id changes only after list_item has been found, which keeps the reported ID tied to the
      // first missing view.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new DialogH5ShareBinding((LinearLayout) rootView, listItem, tvCancel);
    }
    // This missingId is a local String; the block label of the same name lives in a separate
    // namespace, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
