/*
 * Binds the views of the item_register_head layout so callers get typed references instead of
 * repeated id lookups. Both inflate overloads build the layout and hand the new root to bind,
 * which finds three required children and wraps them together with the LinearLayoutCompat root. A
 * caller that already has an inflated view can call bind directly. All fields are final, so each
 * binding stays tied to the one view tree it was built from.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.LoadingView;
import com.im.vt.widget.PendantImageView;

public final class ItemRegisterHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final PendantImageView ivHeader;

  @NonNull
  public final LoadingView loadingView;

  private ItemRegisterHeadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView changeTv, @NonNull PendantImageView ivHeader,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.changeTv = changeTv;
    this.ivHeader = ivHeader;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; passing parent only lets it build layout params that
    // fit that parent, and attaching happens separately below. For that reason parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_register_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the view that failed.
    // For example, if change_tv is found but iv_header is not, id is R.id.iv_header and
    // loading_view is never searched.
    missingId: {
      id = R.id.change_tv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.iv_header;
      PendantImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat; the
      // missing-view check does not cover that case.
      return new ItemRegisterHeadBinding((LinearLayoutCompat) rootView, changeTv, ivHeader,
          loadingView);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
