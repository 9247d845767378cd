/*
 * Binds item_reply_header_text: a LinearLayout root and a ControlClickSpanTextView body. inflate
 * builds the layout and forwards it to bind, which looks up only the body. llTextLayout is the
 * root itself, so the binding gives two names to one view.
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

public final class ItemReplyHeaderTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ControlClickSpanTextView imMessageItemTextBody;

  /**
   * The same object as the root, not a child view.
   */
  @NonNull
  public final LinearLayout llTextLayout;

  private ItemReplyHeaderTextBinding(@NonNull LinearLayout rootView,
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
  public static ItemReplyHeaderTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_reply_header_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyHeaderTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_message_item_text_body;
      ControlClickSpanTextView imMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (imMessageItemTextBody == null) {
        break missingId;
      }

      // Cast rather than looked up, so it happens only after the body is found and can never
      // produce the missing-view error.
      LinearLayout llTextLayout = (LinearLayout) rootView;

      return new ItemReplyHeaderTextBinding((LinearLayout) rootView, imMessageItemTextBody,
          llTextLayout);
    }
    // The only id that can reach this point is im_message_item_text_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
