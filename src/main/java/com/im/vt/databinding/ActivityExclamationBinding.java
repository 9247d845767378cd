/*
 * Wraps the activity_exclamation layout, whose LinearLayout root holds one required TextView
 * exposed as aeTvContent. The inflate overloads build the tree and pass it to bind, which looks up
 * the TextView and builds the binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityExclamationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aeTvContent;

  private ActivityExclamationBinding(@NonNull LinearLayout rootView, @NonNull TextView aeTvContent) {
    this.rootView = rootView;
    this.aeTvContent = aeTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclamationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclamationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater, so the inflated view rather than the parent
    // reaches bind. A true flag needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_exclamation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclamationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // With a single lookup, the error path can only name ae_tv_content. The root is cast to
    // LinearLayout, so another root type throws a ClassCastException.
    missingId: {
      id = R.id.ae_tv_content;
      TextView aeTvContent = ViewBindings.findChildViewById(rootView, id);
      if (aeTvContent == null) {
        break missingId;
      }

      return new ActivityExclamationBinding((LinearLayout) rootView, aeTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
