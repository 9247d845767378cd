/*
 * Inflates the dialog_img_menu layout and binds five TextViews under its LinearLayout root to
 * public final fields, so callers can reach them without looking them up again. Both inflate
 * overloads end in bind. bind looks up each id in a fixed order and either builds the binding or
 * throws NullPointerException naming the first id it could not find. Every successful bind creates
 * a new instance tied to the views it was given.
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

import com.im.vt.R;

public final class DialogImgMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckQrCode;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvForward;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found;
   * no field can hold null.
   */
  private DialogImgMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCheckQrCode, @NonNull TextView tvDownload, @NonNull TextView tvEdit,
      @NonNull TextView tvForward) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCheckQrCode = tvCheckQrCode;
    this.tvDownload = tvDownload;
    this.tvEdit = tvEdit;
    this.tvForward = tvForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, so bind
    // receives the right view; attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_img_menu, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Order decides the report: if tv_check_qr_code and tv_edit are both absent, id still holds
      // tv_check_qr_code when the break runs, so only that name appears in the message.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_qr_code;
      TextView tvCheckQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckQrCode == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all five
      // children were found.
      return new DialogImgMenuBinding((LinearLayout) rootView, tvCancel, tvCheckQrCode, tvDownload,
          tvEdit, tvForward);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception text
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
