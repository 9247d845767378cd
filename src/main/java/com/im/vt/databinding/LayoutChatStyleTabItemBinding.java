/*
 * Wraps the layout_chat_style_tab_item layout, whose root is itself a single TextView. inflate
 * loads the layout and bind builds the object, with both getRoot() and text1 referring to that one
 * root view. No child lookups are made, so bind can fail only on a null or non-TextView root.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class LayoutChatStyleTabItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LayoutChatStyleTabItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatStyleTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatStyleTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated TextView itself is returned; if requested, it
    // is attached afterwards with addView.
    View root = inflater.inflate(R.layout.layout_chat_style_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatStyleTabItemBinding bind(@NonNull View rootView) {
    // No id lookup follows, so the null check is done explicitly and reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    TextView text1 = (TextView) rootView;

    return new LayoutChatStyleTabItemBinding((TextView) rootView, text1);
  }
}
