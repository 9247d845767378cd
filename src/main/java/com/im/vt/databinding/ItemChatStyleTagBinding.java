/*
 * Wraps item_chat_style_tag, a RelativeLayout whose single bound child uses the platform id
 * android.R.id.text1. inflate builds the tree, and bind finds that child, casts the root and
 * constructs the binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemChatStyleTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text1;

  private ItemChatStyleTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatStyleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatStyleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_style_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatStyleTagBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, the block is left with its id.
    int id;
    // Unlike the multi-view bindings, id is assigned only on the failure branch, just before
    // break. Java's definite-assignment rules accept this because the block can be left only
    // through that break or the return.
    missingId: {
      TextView text1 = ViewBindings.findChildViewById(rootView, android.R.id.text1);
      if (text1 == null) {
        id = android.R.id.text1;
        break missingId;
      }

      return new ItemChatStyleTagBinding((RelativeLayout) rootView, text1);
    }
    // Reached only when text1 is absent, so id equals android.R.id.text1 and the message names the
    // framework resource in android:id/text1 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
