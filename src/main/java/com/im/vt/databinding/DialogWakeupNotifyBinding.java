/*
 * Binds the dialog_wakeup_notify layout, whose root is a LinearLayout, to a description text, a
 * switch image and cancel and complete texts. inflate builds the view tree and passes its root to
 * bind. bind finds the four required children by id and either returns a binding that holds all of
 * them or throws a NullPointerException naming the first id it could not find.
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

public final class DialogWakeupNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  /**
   * The constructor is private. bind calls it only after all four lookups have returned non-null
   * views.
   */
  private DialogWakeupNotifyBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView ivSwitch, @NonNull TextView tvCancel, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.ivSwitch = ivSwitch;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWakeupNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWakeupNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the inflated layout root as the return value. The optional
    // addView then attaches it, and that call throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_wakeup_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWakeupNotifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order is desc_tv, iv_switch, tv_cancel, tv_complete. If iv_switch and
      // tv_complete are both missing, the error names iv_switch.
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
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

      // The cast to LinearLayout throws ClassCastException if bind is called on a root of another
      // type.
      return new DialogWakeupNotifyBinding((LinearLayout) rootView, descTv, ivSwitch, tvCancel,
          tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
