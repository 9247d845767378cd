/*
 * Binds the item_msg_unknown layout, which exposes no child views; the binding only carries its
 * RelativeLayout root. bind does no ID lookups, so it cannot fail on a missing view, only on a
 * null root or a root that is not a RelativeLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class ItemMsgUnknownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemMsgUnknownBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgUnknownBinding bind(@NonNull View rootView) {
    // With no lookup to fail first, this check is what rejects a null root. Casting null succeeds,
    // so without it bind would return a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMsgUnknownBinding((RelativeLayout) rootView);
  }
}
