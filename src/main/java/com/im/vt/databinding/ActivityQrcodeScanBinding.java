/*
 * Holds direct references to the children of one inflated layout whose root is a RelativeLayout: a
 * SurfaceView, a ViewfinderView, three ImageViews and two FrameLayouts. Either inflate overload
 * builds the view tree and passes it to bind, or a caller hands an existing tree straight to bind.
 * Both routes end in the private constructor, so a binding exists only when all seven children
 * were found.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.king.zxing.ViewfinderView;

public final class ActivityQrcodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout from;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final FrameLayout llQrcode;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityQrcodeScanBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout from,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlash, @NonNull ImageView ivQrcode,
      @NonNull FrameLayout llQrcode, @NonNull SurfaceView surfaceView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.from = from;
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivQrcode = ivQrcode;
    this.llQrcode = llQrcode;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from that
    // parent without attaching it; attaching, when asked for, is done by hand next.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    // With attachToParent true the parent must not be null. The one-argument inflate passes null
    // together with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScanBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in order; the first missing one ends the lookup.
    int id;
    // A break out of this labeled block skips the return and leaves id holding the lookup that
    // failed, which the code after the block uses for the message.
    missingId: {
      id = R.id.from;
      FrameLayout from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      FrameLayout llQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree whose root is another class ends in
      // a ClassCastException instead of a binding.
      return new ActivityQrcodeScanBinding((RelativeLayout) rootView, from, ivBack, ivFlash,
          ivQrcode, llQrcode, surfaceView, viewfinderView);
    }
    // For example, if iv_back is absent, id holds R.id.iv_back, and getResourceName gives a
    // package:id/iv_back style name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
