/*
 * Wraps the item_group_header layout, exposing its LinearLayout root, the TextViews contentTv and
 * descTv, and iconTv, which the code types as an ImageView. inflate creates the tree detached,
 * attaches it when requested and calls bind. bind searches for the three ids in order and returns
 * a binding or throws, naming the first missing id.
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

public final class ItemGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView descTv;

  /**
   * Declared and looked up as an ImageView despite the tv suffix, so the view under icon_tv must
   * be an ImageView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView iconTv;

  /**
   * Private; bind supplies all three views only after each lookup has returned non-null.
   */
  private ItemGroupHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView descTv, @NonNull ImageView iconTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.descTv = descTv;
    this.iconTv = iconTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent-specific LayoutParams until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item view itself; parent is then only a source of layout params
    // unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: with content_tv present and desc_tv absent, id is left at R.id.desc_tv. The break
      // skips icon_tv, and the exception names desc_tv.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon_tv;
      ImageView iconTv = ViewBindings.findChildViewById(rootView, id);
      if (iconTv == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; another root class raises
      // ClassCastException.
      return new ItemGroupHeaderBinding((LinearLayout) rootView, contentTv, descTv, iconTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
