/*
 * Wraps the simple send bar layout, whose root is a TouchableLinearLayout holding an emoticon edit
 * field, an image view and a send text view. inflate creates the tree from
 * R.layout.layout_send_simple_message_bar and hands it to bind. bind looks up the three children
 * and throws a NullPointerException with the first missing id, or returns a binding whose
 * simpleSendRoot is the root itself.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.TouchableLinearLayout;

import sj.keyboard.widget.EmoticonsEditText;

public final class LayoutSendSimpleMessageBarBinding implements ViewBinding {
  @NonNull
  private final TouchableLinearLayout rootView;

  @NonNull
  public final EmoticonsEditText etSimplemessage;

  @NonNull
  public final ImageView ivMsgSimpleimg;

  @NonNull
  public final TextView ivTextSimplesend;

  @NonNull
  public final TouchableLinearLayout simpleSendRoot;

  private LayoutSendSimpleMessageBarBinding(@NonNull TouchableLinearLayout rootView,
      @NonNull EmoticonsEditText etSimplemessage, @NonNull ImageView ivMsgSimpleimg,
      @NonNull TextView ivTextSimplesend, @NonNull TouchableLinearLayout simpleSendRoot) {
    this.rootView = rootView;
    this.etSimplemessage = etSimplemessage;
    this.ivMsgSimpleimg = ivMsgSimpleimg;
    this.ivTextSimplesend = ivTextSimplesend;
    this.simpleSendRoot = simpleSendRoot;
  }

  @Override
  @NonNull
  public TouchableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendSimpleMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must place the returned root in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendSimpleMessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_send_simple_message_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if et_simplemessage is found but iv_msg_simpleimg is not, id holds
   * R.id.iv_msg_simpleimg at the break and the message names that entry; iv_text_simplesend is
   * never checked.
   */
  @NonNull
  public static LayoutSendSimpleMessageBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_simplemessage;
      EmoticonsEditText etSimplemessage = ViewBindings.findChildViewById(rootView, id);
      if (etSimplemessage == null) {
        break missingId;
      }

      id = R.id.iv_msg_simpleimg;
      ImageView ivMsgSimpleimg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgSimpleimg == null) {
        break missingId;
      }

      id = R.id.iv_text_simplesend;
      TextView ivTextSimplesend = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSimplesend == null) {
        break missingId;
      }

      // The root fills simpleSendRoot because child lookup skips the root. A root of another type
      // throws ClassCastException here, after the three lookups pass.
      TouchableLinearLayout simpleSendRoot = (TouchableLinearLayout) rootView;

      return new LayoutSendSimpleMessageBarBinding((TouchableLinearLayout) rootView, etSimplemessage,
          ivMsgSimpleimg, ivTextSimplesend, simpleSendRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
