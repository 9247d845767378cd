/*
 * Wraps item_bottom_image, a RelativeLayout with a selection image and an introduction text, as a
 * binding with typed fields. Inflation and binding are separate steps: inflate creates the tree
 * and optionally attaches it, then bind resolves the two children. Callers with an existing view
 * can therefore call bind alone.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemBottomImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomSelect;

  @NonNull
  public final TextView tvTextIntroduction;

  private ItemBottomImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottomSelect, @NonNull TextView tvTextIntroduction) {
    this.rootView = rootView;
    this.ivBottomSelect = ivBottomSelect;
    this.tvTextIntroduction = tvTextIntroduction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from it without
    // being added. The addView below does the attach, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomImageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it identifies the missing child. For
    // example, if iv_bottom_select exists but tv_text_introduction does not, id is
    // R.id.tv_text_introduction when the block exits.
    missingId: {
      id = R.id.iv_bottom_select;
      ImageView ivBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSelect == null) {
        break missingId;
      }

      id = R.id.tv_text_introduction;
      TextView tvTextIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTextIntroduction == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemBottomImageBinding((RelativeLayout) rootView, ivBottomSelect,
          tvTextIntroduction);
    }
    // The ID left in id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
