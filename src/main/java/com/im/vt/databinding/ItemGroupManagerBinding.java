/*
 * Wraps the item_group_manager layout and exposes its header image and nickname text as final
 * fields, so callers read them directly instead of searching the tree. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by ID in a fixed order and
 * either builds the holder or throws a NullPointerException naming the first ID it could not find.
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
import com.im.vt.ui.view.HeadImageView;

public final class ItemGroupManagerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final HeadImageView ivHeader;

  @NonNull public final TextView tvNickname;

  private ItemGroupManagerBinding(@NonNull LinearLayout rootView,
      @NonNull HeadImageView ivHeader, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view. Attachment is done separately just below, so attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupManagerBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so a missing one can be reported.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the ID of the view
    // that was not found. The throw after the block relies on that order.
    missingId: {
      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemGroupManagerBinding((LinearLayout) rootView, ivHeader, tvNickname);
    }
    // Turns the integer ID into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
