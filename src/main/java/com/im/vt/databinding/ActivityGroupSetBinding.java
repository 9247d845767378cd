/*
 * Binds the activity_group_set layout, a LinearLayout root with one required recycler. inflate
 * passes the tree to bind, which checks for the recycler and throws with its resource name if it
 * is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivityGroupSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  private ActivityGroupSetBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so XML layout params on the root are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the layout's top view for bind. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_group_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSetBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a break always means R.id.recycler is missing.
    missingId: {
      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGroupSetBinding((LinearLayout) rootView, recycler);
    }
    // The exception message carries the full resource name, such as com.im.vt:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
