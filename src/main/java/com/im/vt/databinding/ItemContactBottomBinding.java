/*
 * Binds the item_contact_bottom layout, whose root is a LinearLayout, to typed references for its
 * text view and image view. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated view to bind directly. bind checks
 * that both children exist before it builds the immutable holder.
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

public final class ItemContactBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBottomTv;

  @NonNull
  public final ImageView ivEmpty;

  private ItemContactBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView itemBottomTv,
      @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.itemBottomTv = itemBottomTv;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root is added to no container and gets no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // call returns the inflated root. Attaching is done by hand below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.item_bottom_tv;
      TextView itemBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomTv == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemContactBottomBinding((LinearLayout) rootView, itemBottomTv, ivEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
