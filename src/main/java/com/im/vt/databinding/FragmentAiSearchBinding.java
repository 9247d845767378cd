/*
 * Wraps an inflated fragment_ai_search layout whose root is a FrameLayout. It exposes six views: a
 * SmartRefreshLayout, a RecyclerView, two LinearLayoutCompat containers and two TextViews. Both
 * inflate overloads end in bind, which resolves each view by id. bind returns the binding only
 * when all six exist, and otherwise throws a NullPointerException that names the first missing id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAiSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final LinearLayoutCompat layoutLoading;

  /**
   * Typed as SmartRefreshLayout, so the view with id refresh must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvLoading;

  private FragmentAiSearchBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull LinearLayoutCompat emptyLayout, @NonNull LinearLayoutCompat layoutLoading,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyLayout = emptyLayout;
    this.layoutLoading = layoutLoading;
    this.refresh = refresh;
    this.rv = rv;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only informs layout params. The optional addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. If empty_layout and rv are both absent, the break happens at
    // empty_layout and that id is reported.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayoutCompat layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout root has that type and throws ClassCastException
      // otherwise.
      return new FragmentAiSearchBinding((FrameLayout) rootView, empty, emptyLayout, layoutLoading,
          refresh, rv, tvLoading);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
