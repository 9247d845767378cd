/*
 * Binds the dialog_comment_keyboard layout, whose only exposed view is its LinearLayout root. No
 * child lookups happen, so bind cannot report a missing id; it only checks for null and casts.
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

public final class DialogCommentKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Holds the same object as rootView_, because bind passes the one root to both parameters; this
   * field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  private DialogCommentKeyboardBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogCommentKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentKeyboardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new DialogCommentKeyboardBinding((LinearLayout) rootView, rootLayout);
  }
}
