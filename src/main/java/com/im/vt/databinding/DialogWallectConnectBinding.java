/*
 * Binds the dialog_wallect_connect layout, whose root is a ConstraintLayout, to a deep-link
 * button, a close image, an image for the URI, a SegmentTabLayout and a tip text. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves each child by id in a
 * fixed order and builds the binding only when all five are found. If any child is missing, it
 * throws a NullPointerException that reports that id's resource name.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.tablayout.SegmentTabLayout;
import com.im.vt.R;

public final class DialogWallectConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDeepLink;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUri;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so every instance comes from bind with five non-null views taken
   * from one root.
   */
  private DialogWallectConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDeepLink, @NonNull ImageView ivClose, @NonNull ImageView ivUri,
      @NonNull SegmentTabLayout tabLayout, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnDeepLink = btnDeepLink;
    this.ivClose = ivClose;
    this.ivUri = ivUri;
    this.tabLayout = tabLayout;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWallectConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallectConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach set to false so that it returns the layout root that bind
    // needs. The parent is still passed so the root gets layout params that fit it. A null parent
    // together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_wallect_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallectConnectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to the type of the receiving variable.
      // If a view with this id exists but is not an AppCompatButton, this line throws
      // ClassCastException instead of breaking out of the block.
      id = R.id.btnDeepLink;
      AppCompatButton btnDeepLink = ViewBindings.findChildViewById(rootView, id);
      if (btnDeepLink == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivUri;
      ImageView ivUri = ViewBindings.findChildViewById(rootView, id);
      if (ivUri == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The same typed cast applies here: the view found under tab_layout must be a
      // SegmentTabLayout.
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Because the checks run in this order, if both ivUri and tv_tip are missing the exception
      // names ivUri.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogWallectConnectBinding((ConstraintLayout) rootView, btnDeepLink, ivClose,
          ivUri, tabLayout, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
