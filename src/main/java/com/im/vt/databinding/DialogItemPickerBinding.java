/*
 * Inflates the dialog_item_picker layout and exposes its ItemPicker, close ImageView, confirm
 * TextView and title TextView through fields alongside the LinearLayout root. inflate builds the
 * view tree and passes its root to bind. bind looks up the four ids in declaration order. It
 * builds the binding only when every lookup succeeds, and otherwise throws NullPointerException
 * naming the first id that was not found.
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
import com.im.vt.widget.datetimepicker.ItemPicker;

public final class DialogItemPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemPicker itemPicker;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private; bind calls it only with views it has already checked, so no field
   * is null.
   */
  private DialogItemPickerBinding(@NonNull LinearLayout rootView, @NonNull ItemPicker itemPicker,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemPicker = itemPicker;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind; any attach happens through
    // addView.
    View root = inflater.inflate(R.layout.dialog_item_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemPickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.item_picker;
      // The inferred type is ItemPicker, so a view with this id of another class causes
      // ClassCastException instead of the missing-view report.
      ItemPicker itemPicker = ViewBindings.findChildViewById(rootView, id);
      if (itemPicker == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogItemPickerBinding((LinearLayout) rootView, itemPicker, ivClose, tvConfirm,
          tvTitle);
    }
    // id still holds the first failed lookup, and it is resolved to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
