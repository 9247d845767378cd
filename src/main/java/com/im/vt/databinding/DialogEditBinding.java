/*
 * Binds the dialog_edit layout, whose LinearLayout root holds a ClearEditText input, a title, and
 * cancel and complete texts. inflate creates the root and bind looks up the four children by id.
 * bind builds the binding only if every child exists; otherwise it throws with the name of the
 * first missing id.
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

/**
 * All fields are final and set once by the private constructor, so a binding always points into
 * the single view tree it was bound from.
 */
public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edMsg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  private DialogEditBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText edMsg,
      @NonNull TextView titleTv, @NonNull TextView tvCancel, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.edMsg = edMsg;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root rather than the parent.
    // Attaching is left to addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks go ed_msg, title_tv, tv_cancel, tv_complete. With both title_tv and tv_complete
    // missing, the error names title_tv.
    missingId: {
      id = R.id.ed_msg;
      ClearEditText edMsg = ViewBindings.findChildViewById(rootView, id);
      if (edMsg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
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

      // Reached only after all four lookups succeed; the cast to LinearLayout fails if the layout
      // root has another type.
      return new DialogEditBinding((LinearLayout) rootView, edMsg, titleTv, tvCancel, tvComplete);
    }
    // getResourceName converts the numeric id kept from the failed step into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
