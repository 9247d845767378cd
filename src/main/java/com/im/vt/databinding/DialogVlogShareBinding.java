/*
 * Wraps an inflated dialog_vlog_share layout in typed references to its RecyclerView, its cancel
 * TextView and its vStrut view. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id and builds the binding only when all three are
 * present; if any child is absent, it throws a NullPointerException that names that id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogVlogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vStrut;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes
   * only non-null views found under the same root.
   */
  private DialogVlogShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull View vStrut) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.vStrut = vStrut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVlogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVlogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is passed with attach set to false so the inflater can read layout params
    // from the parent but still return the layout's own root, which bind needs. If attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_vlog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVlogShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.v_strut;
      View vStrut = ViewBindings.findChildViewById(rootView, id);
      if (vStrut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogVlogShareBinding((LinearLayout) rootView, recyclerView, tvCancel, vStrut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example package:id/tv_cancel when only the
    // cancel text is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
