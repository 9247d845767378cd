/*
 * Gives typed access to the five children of the item_ai_memory_list layout, whose root is a
 * LinearLayout. inflate builds the hierarchy and defers to bind, which looks up bottomLine,
 * iv_tick, iv_wrong, tv_desc and tv_time in that order and fails on the first one that is absent.
 * The binding keeps no state beyond the final references it is given, and getRoot returns the top
 * view for the caller to place.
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

public final class ItemAiMemoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ImageView ivWrong;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, after all five lookups have returned non-null views.
   */
  private ItemAiMemoryListBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivTick, @NonNull ImageView ivWrong, @NonNull TextView tvDesc,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivTick = ivTick;
    this.ivWrong = ivWrong;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMemoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMemoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the layout root, which bind needs; parent, if
    // given, only shapes the root's layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_memory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMemoryListBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.iv_wrong;
      ImageView ivWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivWrong == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast succeeds only when the view passed in is a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemAiMemoryListBinding((LinearLayout) rootView, bottomLine, ivTick, ivWrong,
          tvDesc, tvTime);
    }
    // getResourceName turns the int ID into its full resource name. For example, when only
    // iv_wrong is absent, the name ends in id/iv_wrong.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
