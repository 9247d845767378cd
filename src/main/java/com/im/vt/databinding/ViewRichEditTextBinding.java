/*
 * Binds the view_rich_edit_text layout, whose only bound view is its LinearLayout root. inflate
 * hands the inflated root to bind, which performs no child lookups and so cannot fail on a missing
 * view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class ViewRichEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMemorandumRich;

  private ViewRichEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMemorandumRich) {
    this.rootView = rootView;
    this.llMemorandumRich = llMemorandumRich;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRichEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRichEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rich_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRichEditTextBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to name, so a null root is rejected explicitly with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llMemorandumRich is the root itself, so it and getRoot return the same object. A root that
    // is not a LinearLayout throws ClassCastException here.
    LinearLayout llMemorandumRich = (LinearLayout) rootView;

    return new ViewRichEditTextBinding((LinearLayout) rootView, llMemorandumRich);
  }
}
