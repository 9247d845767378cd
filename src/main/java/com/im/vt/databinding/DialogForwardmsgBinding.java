/*
 * Gives typed access to the dialog_forwardmsg layout: a LinearLayout root with a ClearEditText, a
 * MsgForwardBanner and two TextViews beneath it. Both inflate overloads inflate the layout and
 * pass its root to bind, and bind can also take a root inflated elsewhere. bind looks up each
 * child by ID in a fixed order and builds the object only after every lookup succeeds, so a
 * returned binding never holds a null field.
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
import com.im.vt.ui.view.MsgForwardBanner;

public final class DialogForwardmsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edMsg;

  @NonNull
  public final MsgForwardBanner msgforwardBanner;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  private DialogForwardmsgBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText edMsg,
      @NonNull MsgForwardBanner msgforwardBanner, @NonNull TextView tvCancel,
      @NonNull TextView tvComplete) {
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
  public static DialogForwardmsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForwardmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout's own root; the
    // parent only supplies layout params until the view is added below.
    View root = inflater.inflate(R.layout.dialog_forwardmsg, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForwardmsgBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup returns null and breaks out of
    // this block, id still names the missing view.
    missingId: {
      id = R.id.ed_msg;
      ClearEditText edMsg = ViewBindings.findChildViewById(rootView, id);
      if (edMsg == null) {
        break missingId;
      }

      id = R.id.msgforwardBanner;
      MsgForwardBanner msgforwardBanner = ViewBindings.findChildViewById(rootView, id);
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

      // Casting to LinearLayout means a root of another type throws ClassCastException here
      // instead of the missing-view exception.
      return new DialogForwardmsgBinding((LinearLayout) rootView, edMsg, msgforwardBanner, tvCancel,
          tvComplete);
    }
    // Reached only through a break; getResourceName turns the failing ID into a readable name such
    // as package:id/tv_cancel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
