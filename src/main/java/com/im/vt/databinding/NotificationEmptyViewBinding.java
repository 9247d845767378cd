/*
 * Wraps the notification_empty_view layout, a LinearLayout root holding one required tv_tips text
 * view. inflate creates the views and delegates to bind, which looks up tv_tips among the root's
 * descendants. bind either returns the holder or throws a NullPointerException naming the id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class NotificationEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  private NotificationEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params; adding is done below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationEmptyViewBinding bind(@NonNull View rootView) {
    TextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
    if (tvTips == null) {
      // getResourceName gives a string like package:id/tv_tips, so the message reads "Missing
      // required view with ID: package:id/tv_tips".
      String missingId = rootView.getResources().getResourceName(R.id.tv_tips);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after tv_tips is found; a root that is not a LinearLayout then throws
    // ClassCastException.
    return new NotificationEmptyViewBinding((LinearLayout) rootView, tvTips);
  }
}
