/*
 * Wraps the item_favorite_text layout, exposing the LinearLayout root and one
 * ControlClickSpanTextView as typed fields. The inflate overloads create the tree, attach it only
 * on request, and call bind. bind finds the text view by id before casting the root, so a missing
 * text view throws a NullPointerException naming it, while a root of the wrong type throws
 * ClassCastException.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.ControlClickSpanTextView;

public final class ItemFavoriteTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ControlClickSpanTextView imMessageItemTextBody;

  /**
   * This is the root view itself, filled by a cast in bind, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llTextLayout;

  private ItemFavoriteTextBinding(@NonNull LinearLayout rootView,
      @NonNull ControlClickSpanTextView imMessageItemTextBody,
      @NonNull LinearLayout llTextLayout) {
    this.rootView = rootView;
    this.imMessageItemTextBody = imMessageItemTextBody;
    this.llTextLayout = llTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching; addView follows only when attachToParent is true.
    // That path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // This is the only lookup, so any missing-view failure reports im_message_item_text_body.
      id = R.id.im_message_item_text_body;
      ControlClickSpanTextView imMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (imMessageItemTextBody == null) {
        break missingId;
      }

      // The root is cast only after the text body is found. If both problems are present, the
      // missing view is reported first.
      LinearLayout llTextLayout = (LinearLayout) rootView;

      return new ItemFavoriteTextBinding((LinearLayout) rootView, imMessageItemTextBody,
          llTextLayout);
    }
    // This line runs only after the break, when the text body was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
