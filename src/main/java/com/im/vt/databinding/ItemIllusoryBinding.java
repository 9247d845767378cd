/*
 * Wraps the item_illusory layout, a ConstraintLayout root holding a description text, a header
 * image and a scrolling-title view. inflate builds the tree and calls bind. bind looks the
 * children up in the order desc, iv_header, title and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MarqueeTextView;

public final class ItemIllusoryBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView desc;

  /**
   * Typed as a plain ImageView here, while ItemGroupManagerBinding binds the same iv_header ID as
   * a HeadImageView. The ID alone does not fix the view's class.
   */
  @NonNull public final ImageView ivHeader;

  @NonNull public final MarqueeTextView title;

  private ItemIllusoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull ImageView ivHeader, @NonNull MarqueeTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.ivHeader = ivHeader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIllusoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIllusoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_illusory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIllusoryBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so a missing one can be reported.
    int id;
    // Lookups stop at the first failure. If desc and title were both missing, only desc would be
    // reported.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.title;
      // findChildViewById is generic, so the assignment casts to MarqueeTextView. A view of
      // another class with this ID would throw ClassCastException here rather than the
      // missing-view error.
      MarqueeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemIllusoryBinding((ConstraintLayout) rootView, desc, ivHeader, title);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
