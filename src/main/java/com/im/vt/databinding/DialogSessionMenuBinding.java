/*
 * Holds typed references to the dialog_session_menu layout: three text views and two plain View
 * dividers, under a FrameLayout root. Callers get an instance from inflate or bind. Both paths
 * pass through bind, which searches the root for each of the five IDs and builds the holder only
 * if all are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogSessionMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final View vTopDivider;

  @NonNull
  public final View vWithdrawDivider;

  /**
   * Private, so bind is the only caller and every argument has already been null-checked. The
   * three TextView parameters share a type, so swapping two in the call would still compile.
   */
  private DialogSessionMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvTop, @NonNull TextView tvWithdraw, @NonNull View vTopDivider,
      @NonNull View vWithdrawDivider) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvTop = tvTop;
    this.tvWithdraw = tvWithdraw;
    this.vTopDivider = vTopDivider;
    this.vWithdrawDivider = vWithdrawDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then calls addView itself when asked, so the root
   * always gets layout params from parent. A null parent combined with true ends in a
   * NullPointerException.
   */
  @NonNull
  public static DialogSessionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_session_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five IDs are tried in alphabetical order, from tv_delete to v_withdraw_divider. The
   * dividers are typed as plain View, so any view type with those IDs satisfies the lookup.
   */
  @NonNull
  public static DialogSessionMenuBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out and reports the ID of the first one not found.
    int id;
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.v_top_divider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      id = R.id.v_withdraw_divider;
      View vWithdrawDivider = ViewBindings.findChildViewById(rootView, id);
      if (vWithdrawDivider == null) {
        break missingId;
      }

      return new DialogSessionMenuBinding((FrameLayout) rootView, tvDelete, tvTop, tvWithdraw,
          vTopDivider, vWithdrawDivider);
    }
    // id is left at the failed lookup's value, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
