/*
 * Binds the dialog_tips layout, a LinearLayout root holding a ClearEditText, a HeadImageView and
 * four texts, to final typed fields. Both inflate methods end in bind. bind looks up all six
 * children in declaration order and constructs the instance only when every one is present;
 * otherwise it throws with the missing view's resource name.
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
import com.im.vt.ui.view.HeadImageView;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edMsg;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller, and it has already checked that all six views exist.
   */
  private DialogTipsBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText edMsg,
      @NonNull HeadImageView ivHeader, @NonNull TextView tvCancel, @NonNull TextView tvComplete,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.edMsg = edMsg;
    this.ivHeader = ivHeader;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so the value passed to bind
    // is the inflated LinearLayout and not parent.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If tv_complete is missing, ed_msg, iv_header and tv_cancel resolve, and then break exits
    // with id equal to R.id.tv_complete for the message.
    missingId: {
      id = R.id.ed_msg;
      ClearEditText edMsg = ViewBindings.findChildViewById(rootView, id);
      if (edMsg == null) {
        break missingId;
      }

      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogTipsBinding((LinearLayout) rootView, edMsg, ivHeader, tvCancel, tvComplete,
          tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
