/*
 * Holds typed references to the views of the item_token layout, so callers do not need repeated
 * findViewById calls. Both inflate overloads create the layout and pass its root to bind, which
 * finds each required child by id and builds the instance. bind can also be called directly on a
 * root that was inflated elsewhere. Every field is set once in the constructor, and bind throws
 * rather than return a partial binding when a child is absent or the root is not a
 * ConstraintLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView tvTokenDesc;

  @NonNull
  public final TextView tvTokenName;

  @NonNull
  public final TextView tvTokenSymbol;

  @NonNull
  public final TextView tvTokenValue;

  private ItemTokenBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView tvTokenDesc, @NonNull TextView tvTokenName,
      @NonNull TextView tvTokenSymbol, @NonNull TextView tvTokenValue) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.tvTokenDesc = tvTokenDesc;
    this.tvTokenName = tvTokenName;
    this.tvTokenSymbol = tvTokenSymbol;
    this.tvTokenValue = tvTokenValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached root that has no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below, so the
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTokenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.tv_token_desc;
      TextView tvTokenDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenDesc == null) {
        break missingId;
      }

      id = R.id.tv_token_name;
      TextView tvTokenName = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenName == null) {
        break missingId;
      }

      id = R.id.tv_token_symbol;
      TextView tvTokenSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenSymbol == null) {
        break missingId;
      }

      id = R.id.tv_token_value;
      TextView tvTokenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemTokenBinding((ConstraintLayout) rootView, bottomLine, tvTokenDesc,
          tvTokenName, tvTokenSymbol, tvTokenValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break: if tv_token_name is absent, for example, the message carries
    // that resource's full name, and the two ids after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
