/*
 * Wraps the dialog_create_ai_copyright_notice layout, exposing a confirm TextView and an ivClose
 * ImageView under a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * resolves both children or throws an exception naming the one it could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogCreateAiCopyrightNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView ivClose;

  private DialogCreateAiCopyrightNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAiCopyrightNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against a container; callers
    // that need this use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAiCopyrightNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only on request, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_ai_copyright_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAiCopyrightNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown here.
      return new DialogCreateAiCopyrightNoticeBinding((LinearLayout) rootView, confirm, ivClose);
    }
    // id is confirm's id when that first lookup fails, otherwise iv_close's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
