/*
 * Binds the item_job_tag layout, whose root is itself a TextView, so no child lookup or missing-ID
 * handling is needed; getRoot() and tvWorkType refer to the same view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class ItemJobTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvWorkType;

  private ItemJobTagBinding(@NonNull TextView rootView, @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_job_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobTagBinding bind(@NonNull View rootView) {
    // Checked explicitly even though the parameter is annotated non-null, since the annotation
    // does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as tvWorkType; a root that is not a TextView fails with a
    // ClassCastException.
    TextView tvWorkType = (TextView) rootView;

    return new ItemJobTagBinding((TextView) rootView, tvWorkType);
  }
}
