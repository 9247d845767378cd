/*
 * Holds the item_app_header layout root and its single label. inflate creates the tree and bind
 * looks up item_head_tv, throwing if it is absent, so itemHeadTv is never null on an instance.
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

public final class ItemAppHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHeadTv;

  private ItemAppHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView itemHeadTv) {
    this.rootView = rootView;
    this.itemHeadTv = itemHeadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the result, and a true flag is handled by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one lookup, so a break here always reports item_head_tv.
    missingId: {
      id = R.id.item_head_tv;
      TextView itemHeadTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadTv == null) {
        break missingId;
      }

      return new ItemAppHeaderBinding((LinearLayout) rootView, itemHeadTv);
    }
    // The message ends in id/item_head_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
