/*
 * Wraps the activity_photoviewer layout, whose root is itself a ViewPagerFixed with no required
 * children. bind performs no id lookup; it only checks for null and casts the root.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;
import com.im.vt.widget.photoviewer.ViewPagerFixed;

public final class ActivityPhotoviewerBinding implements ViewBinding {
  @NonNull
  private final ViewPagerFixed rootView;

  /**
   * This field holds the same object as the root, because bind passes the one cast view to both
   * constructor parameters.
   */
  @NonNull
  public final ViewPagerFixed mLookPicVP;

  private ActivityPhotoviewerBinding(@NonNull ViewPagerFixed rootView,
      @NonNull ViewPagerFixed mLookPicVP) {
    this.rootView = rootView;
    this.mLookPicVP = mLookPicVP;
  }

  @Override
  @NonNull
  public ViewPagerFixed getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, when given, only provides layout params until the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_photoviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoviewerBinding bind(@NonNull View rootView) {
    // This is the only failure check, since there is no child to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts fail with ClassCastException if the root is not a ViewPagerFixed.
    return new ActivityPhotoviewerBinding((ViewPagerFixed) rootView, (ViewPagerFixed) rootView);
  }
}
