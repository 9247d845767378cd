/*
 * Holds the three image buttons and the reset text view of the image_edit_clip_layout layout, all
 * found beneath its LinearLayout root. The inflate overloads create the view tree and pass it to
 * bind. bind looks up the four children in a fixed order and builds the binding only when all are
 * present. Otherwise it throws with the name of the first missing id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ImageEditClipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClipCancel;

  @NonNull
  public final ImageButton ibClipDone;

  @NonNull
  public final ImageButton ibClipRotate;

  @NonNull
  public final TextView tvClipReset;

  /**
   * Private, so the only instances are those bind returns, with every field already checked
   * non-null.
   */
  private ImageEditClipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibClipCancel, @NonNull ImageButton ibClipDone,
      @NonNull ImageButton ibClipRotate, @NonNull TextView tvClipReset) {
    this.rootView = rootView;
    this.ibClipCancel = ibClipCancel;
    this.ibClipDone = ibClipDone;
    this.ibClipRotate = ibClipRotate;
    this.tvClipReset = tvClipReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_edit_clip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditClipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. If ib_clip_done and tv_clip_reset are both missing, the
    // break after ib_clip_done leaves id there and tv_clip_reset is never searched.
    missingId: {
      id = R.id.ib_clip_cancel;
      ImageButton ibClipCancel = ViewBindings.findChildViewById(rootView, id);
      if (ibClipCancel == null) {
        break missingId;
      }

      id = R.id.ib_clip_done;
      ImageButton ibClipDone = ViewBindings.findChildViewById(rootView, id);
      if (ibClipDone == null) {
        break missingId;
      }

      id = R.id.ib_clip_rotate;
      ImageButton ibClipRotate = ViewBindings.findChildViewById(rootView, id);
      if (ibClipRotate == null) {
        break missingId;
      }

      id = R.id.tv_clip_reset;
      TextView tvClipReset = ViewBindings.findChildViewById(rootView, id);
      if (tvClipReset == null) {
        break missingId;
      }

      return new ImageEditClipLayoutBinding((LinearLayout) rootView, ibClipCancel, ibClipDone,
          ibClipRotate, tvClipReset);
    }
    // The message joins a fixed prefix with the resource name of the failing id. When only
    // tv_clip_reset is absent, that is tv_clip_reset's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
