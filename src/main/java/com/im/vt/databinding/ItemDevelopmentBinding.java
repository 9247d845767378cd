/*
 * Binds the item_development layout, a ConstraintLayout root holding one text view. Inflation goes
 * through bind, which finds tv_test_develop and wraps it together with the root. If that view is
 * not there, bind throws a NullPointerException with the id's resource name.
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

public final class ItemDevelopmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTestDevelop;

  private ItemDevelopmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTestDevelop) {
    this.rootView = rootView;
    this.tvTestDevelop = tvTestDevelop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevelopmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not turned into layout params, and the
    // view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevelopmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_development, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevelopmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_test_develop;
      TextView tvTestDevelop = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDevelop == null) {
        break missingId;
      }

      // The cast needs the inflated or passed view to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemDevelopmentBinding((ConstraintLayout) rootView, tvTestDevelop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
