/*
 * Binds the activity_web layout, whose root is a ConstraintLayout, to four child views. inflate
 * builds the tree and calls bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first missing id, instead of returning an incomplete binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.container, the same id ActivityWalletBinding maps to a FrameLayout. In this
   * layout the view must be a LinearLayout, or the assignment in bind throws.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView nslCodeResult;

  @NonNull
  public final TextView tvCodeResult;

  @NonNull
  public final TextView tvError;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull NestedScrollView nslCodeResult, @NonNull TextView tvCodeResult,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.container = container;
    this.nslCodeResult = nslCodeResult;
    this.tvCodeResult = tvCodeResult;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and can be passed to bind. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding the missing view's id, skipping
    // construction.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nsl_code_result;
      NestedScrollView nslCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (nslCodeResult == null) {
        break missingId;
      }

      id = R.id.tv_code_result;
      TextView tvCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeResult == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityWebBinding((ConstraintLayout) rootView, container, nslCodeResult,
          tvCodeResult, tvError);
    }
    // Converts the failing id to its resource name and throws, so no partly filled binding is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
