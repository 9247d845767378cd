/*
 * Binds view_memorandum_select_bottom: a RelativeLayout root with one required RecyclerView.
 * inflate creates the root detached, attaches it to parent when asked, and passes it to bind. bind
 * returns the holder or throws naming rv_memorandum_bottom.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ViewMemorandumSelectBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvMemorandumBottom;

  private ViewMemorandumSelectBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvMemorandumBottom) {
    this.rootView = rootView;
    this.rvMemorandumBottom = rvMemorandumBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMemorandumSelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMemorandumSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false, so the returned view is always this layout's root. Manual attachment
    // follows only if requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_memorandum_select_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMemorandumSelectBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so it is the only ID the exception below can ever name.
      id = R.id.rv_memorandum_bottom;
      RecyclerView rvMemorandumBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvMemorandumBottom == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new ViewMemorandumSelectBottomBinding((RelativeLayout) rootView, rvMemorandumBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
