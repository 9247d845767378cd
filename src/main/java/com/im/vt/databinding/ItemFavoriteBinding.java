/*
 * Wraps the item_favorite layout so callers get its content frame and time label as typed fields
 * instead of looking them up themselves. Both inflate overloads create the view tree and pass it
 * to bind, and bind can also wrap a tree that was inflated elsewhere. bind looks up each required
 * child by id and builds the holder only when every lookup succeeds. The root is cast to
 * LinearLayoutCompat, so any other root type throws ClassCastException.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout favoriteItemContent;

  @NonNull
  public final TextView favoriteItemTime;

  private ItemFavoriteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout favoriteItemContent, @NonNull TextView favoriteItemTime) {
    this.rootView = rootView;
    this.favoriteItemContent = favoriteItemContent;
    this.favoriteItemTime = favoriteItemTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added only afterwards, so a non-null parent still
    // supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each lookup first stores its id, so when a lookup fails id holds the first view that was not
    // found. If both views are absent, only favorite_item_content is reported.
    missingId: {
      id = R.id.favorite_item_content;
      FrameLayout favoriteItemContent = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemContent == null) {
        break missingId;
      }

      id = R.id.favorite_item_time;
      TextView favoriteItemTime = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemTime == null) {
        break missingId;
      }

      return new ItemFavoriteBinding((LinearLayoutCompat) rootView, favoriteItemContent,
          favoriteItemTime);
    }
    // This line is reached only through a break. getResourceName turns the int id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
