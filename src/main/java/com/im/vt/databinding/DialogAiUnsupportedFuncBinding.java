/*
 * Binds the dialog_ai_unsupported_func layout, whose only required child is a TextView found by
 * R.id.I_got_it. With a single lookup, bind checks it directly instead of through a labelled
 * block.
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

/**
 * Holds the views of the dialog_ai_unsupported_func layout.
 */
public final class DialogAiUnsupportedFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView IGotIt;

  private DialogAiUnsupportedFuncBinding(@NonNull LinearLayout rootView, @NonNull TextView IGotIt) {
    this.rootView = rootView;
    this.IGotIt = IGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiUnsupportedFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiUnsupportedFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; when attachToParent is true the root is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_ai_unsupported_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiUnsupportedFuncBinding bind(@NonNull View rootView) {
    int id = R.id.I_got_it;
    TextView IGotIt = ViewBindings.findChildViewById(rootView, id);
    // A null here means the layout has no such child; the id is turned into its resource name so
    // the exception says which view is missing.
    if (IGotIt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogAiUnsupportedFuncBinding((LinearLayout) rootView, IGotIt);
  }
}
