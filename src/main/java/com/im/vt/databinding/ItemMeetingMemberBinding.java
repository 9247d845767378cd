/*
 * Wraps the item_meeting_member layout, exposing a header ImageView, a speaking ImageView, a
 * DotProgressBar and a FrameLayout named renderer, all under a FrameLayout root. inflate creates
 * the tree and hands it to bind. bind resolves the four children in a fixed order and throws on
 * the first absent one. The finished binding is immutable, so callers keep it alongside the root
 * view it came from.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.dotprogressbar.DotProgressBar;

public final class ItemMeetingMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final DotProgressBar loadingView;

  @NonNull
  public final FrameLayout renderer;

  private ItemMeetingMemberBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHeader,
      @NonNull ImageView ivSpeak, @NonNull DotProgressBar loadingView,
      @NonNull FrameLayout renderer) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivSpeak = ivSpeak;
    this.loadingView = loadingView;
    this.renderer = renderer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only provides layout params, and the attach is done
    // separately.
    View root = inflater.inflate(R.layout.item_meeting_member, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.loading_view;
      DotProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.renderer;
      // renderer is looked up as a FrameLayout. Any other view type under this ID fails the
      // assignment with a ClassCastException.
      FrameLayout renderer = ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }

      // The root cast demands a FrameLayout at the top of the layout, the same type as the
      // renderer child.
      return new ItemMeetingMemberBinding((FrameLayout) rootView, ivHeader, ivSpeak, loadingView,
          renderer);
    }
    // Because lookups run header, speak, loading, renderer, a layout lacking both iv_speak and
    // renderer reports only iv_speak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
