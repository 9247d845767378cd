/*
 * Binds the forward-message dialog layout R.layout.dialog_new_forward_msg, resolving a
 * ClearEditText, a MsgForwardView and two text views into final fields beside the LinearLayout
 * root. inflate feeds the new tree to bind, and bind either returns a fully populated instance or
 * throws, so the public fields are never null.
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

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.MsgForwardView;

public final class DialogNewForwardMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edMsg;

  @NonNull
  public final MsgForwardView msgforwardBanner;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  private DialogNewForwardMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText edMsg, @NonNull MsgForwardView msgforwardBanner,
      @NonNull TextView tvCancel, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.edMsg = edMsg;
    this.msgforwardBanner = msgforwardBanner;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewForwardMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewForwardMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_new_forward_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewForwardMsgBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Four lookups in order ed_msg, msgforwardBanner, tv_cancel, tv_complete; a null at any step
    // skips the rest and jumps to the error.
    missingId: {
      id = R.id.ed_msg;
      ClearEditText edMsg = ViewBindings.findChildViewById(rootView, id);
      if (edMsg == null) {
        break missingId;
      }

      id = R.id.msgforwardBanner;
      MsgForwardView msgforwardBanner = ViewBindings.findChildViewById(rootView, id);
      if (msgforwardBanner == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // Reached only when all four views were found, so the constructor never receives null.
      return new DialogNewForwardMsgBinding((LinearLayout) rootView, edMsg, msgforwardBanner,
          tvCancel, tvComplete);
    }
    // id holds the last id tried, which is the missing one; its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
