/*
 * Binds the item_msg_tips layout: a LinearLayout root with one required TextView, tvMsgTips.
 * inflate builds the tree and hands it to bind, which looks the TextView up by ID and throws,
 * naming the ID, if it is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemMsgTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsgTips;

  private ItemMsgTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsgTips) {
    this.rootView = rootView;
    this.tvMsgTips = tvMsgTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches explicitly afterwards, so the returned binding's root is the
    // layout root whichever flag is passed.
    View root = inflater.inflate(R.layout.item_msg_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_msg_tips;
      TextView tvMsgTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails with ClassCastException.
      return new ItemMsgTipsBinding((LinearLayout) rootView, tvMsgTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
