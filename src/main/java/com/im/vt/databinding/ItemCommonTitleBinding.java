/*
 * Binds the item_common_title layout, a LinearLayout root holding one required TextView,
 * item_head_tv. inflate builds the tree and bind looks up that single view, then either returns a
 * binding or throws if the view is absent.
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

public final class ItemCommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHeadTv;

  private ItemCommonTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView itemHeadTv) {
    this.rootView = rootView;
    this.itemHeadTv = itemHeadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root stays detached and has no container layout params until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_head_tv;
      // With only one lookup, the error below, when reached, always names item_head_tv.
      TextView itemHeadTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ItemCommonTitleBinding((LinearLayout) rootView, itemHeadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
