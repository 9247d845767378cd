/*
 * Gives typed access to the five required children of the item_notification layout, four TextViews
 * and one ImageView, under a ConstraintLayout root. Callers get an instance from either inflate
 * overload or by passing an existing root to bind. bind walks the IDs in a fixed sequence and
 * stops at the first one with no matching view. It turns that ID into its resource name for the
 * NullPointerException message, and only when all five resolve does it build the holder.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private ItemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnView,
      @NonNull TextView itemContent, @NonNull ImageView itemIcon, @NonNull TextView itemTime,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.itemContent = itemContent;
    this.itemIcon = itemIcon;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, since addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search only within rootView's own subtree, so a view with this ID elsewhere in the
      // window does not count.
      id = R.id.btnView;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.itemContent;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemTime;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after every child is found, so a root of
      // another type still reports missing children first.
      return new ItemNotificationBinding((ConstraintLayout) rootView, btnView, itemContent,
          itemIcon, itemTime, itemTitle);
    }
    // If itemTime is missing, id is R.id.itemTime when the block exits, because btnView,
    // itemContent and itemIcon were already found and itemTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
