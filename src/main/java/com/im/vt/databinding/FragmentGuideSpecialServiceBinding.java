/*
 * Binds the guide special service layout, a RelativeLayout root holding a detail TextView, an icon
 * ImageView and a title TextView. inflate builds the tree from
 * R.layout.fragment_guide_special_service and passes it to bind. bind finds the three views by ID
 * in that order and throws a NullPointerException naming the first one missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentGuideSpecialServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private FragmentGuideSpecialServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detail, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideSpecialServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideSpecialServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching follows when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide_special_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideSpecialServiceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its ID and breaks to the throw, so with icon and title both missing,
    // the message names icon.
    missingId: {
      TextView detail = ViewBindings.findChildViewById(rootView, R.id.detail);
      if (detail == null) {
        id = R.id.detail;
        break missingId;
      }
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentGuideSpecialServiceBinding((RelativeLayout) rootView, detail, icon, title);
    }
    // The message carries the full resource name from getResourceName rather than the bare int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
