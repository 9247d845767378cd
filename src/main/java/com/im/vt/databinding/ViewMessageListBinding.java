/*
 * Binds view_message_list, whose root is itself an EasyRecyclerView. bind makes no child lookups,
 * so rootView and recycler are the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ViewMessageListBinding implements ViewBinding {
  @NonNull
  private final EasyRecyclerView rootView;

  @NonNull
  public final EasyRecyclerView recycler;

  private ViewMessageListBinding(@NonNull EasyRecyclerView rootView,
      @NonNull EasyRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public EasyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives its root, which must be the
    // EasyRecyclerView. Attaching happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageListBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is bind's only explicit failure. A root of another
    // type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EasyRecyclerView recycler = (EasyRecyclerView) rootView;

    return new ViewMessageListBinding((EasyRecyclerView) rootView, recycler);
  }
}
