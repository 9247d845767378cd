/*
 * Wraps the item_favorite_type layout, a RelativeLayout root with one TextView. The inflate
 * overloads build the tree and hand it to bind. bind finds the label by id and throws a
 * NullPointerException with that id's resource name if it is absent. The root is cast to
 * RelativeLayout only after the label is found.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemFavoriteTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView favoriteTypeName;

  private ItemFavoriteTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView favoriteTypeName) {
    this.rootView = rootView;
    this.favoriteTypeName = favoriteTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The view is added afterwards only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // This is the only required child, so every missing-view failure names favorite_type_name.
      id = R.id.favorite_type_name;
      TextView favoriteTypeName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTypeName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new ItemFavoriteTypeBinding((RelativeLayout) rootView, favoriteTypeName);
    }
    // getResourceName converts the int id into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
