/*
 * Binds the item_loading layout: a LinearLayout root holding three image views named dot1Iv,
 * dot2Iv and dot3Iv. inflate creates the tree and passes its root to bind. bind finds the three
 * images in order, then returns a binding holding all of them or throws for the first one it
 * cannot find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dot1Iv;

  @NonNull
  public final ImageView dot2Iv;

  @NonNull
  public final ImageView dot3Iv;

  private ItemLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView dot1Iv,
      @NonNull ImageView dot2Iv, @NonNull ImageView dot3Iv) {
    this.rootView = rootView;
    this.dot1Iv = dot1Iv;
    this.dot2Iv = dot2Iv;
    this.dot3Iv = dot3Iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for that container; attachToParent true requires
    // a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is dot1, dot2, dot3; if dot2 is missing, id stops at R.id.dot2_iv and dot3 is
    // never searched.
    missingId: {
      id = R.id.dot1_iv;
      ImageView dot1Iv = ViewBindings.findChildViewById(rootView, id);
      if (dot1Iv == null) {
        break missingId;
      }

      id = R.id.dot2_iv;
      ImageView dot2Iv = ViewBindings.findChildViewById(rootView, id);
      if (dot2Iv == null) {
        break missingId;
      }

      id = R.id.dot3_iv;
      ImageView dot3Iv = ViewBindings.findChildViewById(rootView, id);
      if (dot3Iv == null) {
        break missingId;
      }

      // All three dots must exist for a binding to be built.
      return new ItemLoadingBinding((LinearLayout) rootView, dot1Iv, dot2Iv, dot3Iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
