/*
 * Binds the image_color_layout view tree, whose root is itself an IMGColorGroup, and exposes that
 * root along with one IMGColorRadio child. inflate produces the tree and hands it to bind. bind
 * searches only for the radio child, because the group is the root and needs no lookup.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.imageedit.view.IMGColorGroup;
import com.im.vt.ui.imageedit.view.IMGColorRadio;

public final class ImageColorLayoutBinding implements ViewBinding {
  @NonNull
  private final IMGColorGroup rootView;

  /**
   * Same object as rootView. bind passes the cast root for both arguments, so getRoot() and
   * cgColors always refer to one view.
   */
  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crWhite;

  private ImageColorLayoutBinding(@NonNull IMGColorGroup rootView,
      @NonNull IMGColorGroup cgColors, @NonNull IMGColorRadio crWhite) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crWhite = crWhite;
  }

  @Override
  @NonNull
  public IMGColorGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageColorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is set for this step, so a failing cast throws ClassCastException rather than the
      // missing-view error below.
      IMGColorGroup cgColors = (IMGColorGroup) rootView;

      id = R.id.cr_white;
      IMGColorRadio crWhite = ViewBindings.findChildViewById(rootView, id);
      if (crWhite == null) {
        break missingId;
      }

      return new ImageColorLayoutBinding((IMGColorGroup) rootView, cgColors, crWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
