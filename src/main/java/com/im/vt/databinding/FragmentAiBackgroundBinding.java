/*
 * Binds the fragment_ai_background layout, a FrameLayout root with a RecyclerView and a TextView,
 * into final fields. The one-argument inflate delegates with no parent. The three-argument one
 * inflates against the parent for layout params, attaches only on request, and then calls bind.
 * bind checks both children in declaration order and fails on the first that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentAiBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDone;

  private FragmentAiBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ai_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBackgroundBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it already holds the ID that failed; if
      // recycler is missing, tv_done is never searched.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new FragmentAiBackgroundBinding((FrameLayout) rootView, recycler, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
