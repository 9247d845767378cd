/*
 * Gives typed access to a text editing layout: a nested scroll view root holding a clearable edit
 * text and a counter text view. inflate builds the tree and passes it to bind. bind looks up the
 * counter first and the edit field second, and returns a binding only if both exist.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class ActivityContentEdtBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final ClearEditText edtText;

  private ActivityContentEdtBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView counterTv, @NonNull ClearEditText edtText) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.edtText = edtText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentEdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentEdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent is used here only for layout params. When attachToParent is true, the root is
    // added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_content_edt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentEdtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If counter_tv is absent, the block exits before edt_text is searched, so id still equals
    // R.id.counter_tv and that name appears in the exception.
    missingId: {
      id = R.id.counter_tv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.edt_text;
      ClearEditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
        break missingId;
      }

      return new ActivityContentEdtBinding((NestedScrollView) rootView, counterTv, edtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
