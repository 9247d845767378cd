/*
 * Binds the fragment_item_choose_ai_image layout: a ConstraintLayout root holding a
 * RelativeLayout, groupError, and a RecyclerView, list. inflate builds the tree and passes the
 * root to bind. bind looks up the two children in order and throws a NullPointerException naming
 * the first missing id, or builds the instance through the private constructor when both exist.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentItemChooseAiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout groupError;

  @NonNull
  public final RecyclerView list;

  private FragmentItemChooseAiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout groupError, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.groupError = groupError;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemChooseAiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemChooseAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_item_choose_ai_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemChooseAiImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing group_error ends the block before list is tried, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.group_error;
      RelativeLayout groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a ConstraintLayout
      // then fails with ClassCastException instead of a missing-id error.
      return new FragmentItemChooseAiImageBinding((ConstraintLayout) rootView, groupError, list);
    }
    // id holds whichever of the two lookups failed. Its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
