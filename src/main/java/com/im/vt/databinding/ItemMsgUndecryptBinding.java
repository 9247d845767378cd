/*
 * Binds the item_msg_undecrypt layout, exposing its text body, a question icon and two
 * LinearLayouts. inflate creates the tree and passes it to bind. bind resolves each required child
 * in order and throws with the name of the first missing ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.ControlClickSpanTextView;

public final class ItemMsgUndecryptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ControlClickSpanTextView imMessageItemTextBody;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTextLayout;

  private ItemMsgUndecryptBinding(@NonNull LinearLayout rootView,
      @NonNull ControlClickSpanTextView imMessageItemTextBody, @NonNull ImageView ivQuestion,
      @NonNull LinearLayout llText, @NonNull LinearLayout llTextLayout) {
    this.rootView = rootView;
    this.imMessageItemTextBody = imMessageItemTextBody;
    this.ivQuestion = ivQuestion;
    this.llText = llText;
    this.llTextLayout = llTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgUndecryptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgUndecryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches explicitly afterwards, so bind always receives the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_msg_undecrypt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgUndecryptBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the error path. id holds the last ID tried, so the message
    // names the first missing view in the order im_message_item_text_body, iv_question,
    // ll_text_layout.
    missingId: {
      id = R.id.im_message_item_text_body;
      ControlClickSpanTextView imMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (imMessageItemTextBody == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      // llText is the root itself, obtained by cast. llTextLayout below is a separate child found
      // by ID, so the two names refer to different views.
      LinearLayout llText = (LinearLayout) rootView;

      id = R.id.ll_text_layout;
      LinearLayout llTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTextLayout == null) {
        break missingId;
      }

      return new ItemMsgUndecryptBinding((LinearLayout) rootView, imMessageItemTextBody,
          ivQuestion, llText, llTextLayout);
    }
    // Turns the int ID into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
