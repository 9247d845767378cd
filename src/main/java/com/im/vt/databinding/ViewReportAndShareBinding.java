/*
 * Holds typed references to the close, report and share image buttons of the view_report_and_share
 * layout, whose root is a RelativeLayout. inflate creates the layout and passes its root to bind,
 * which looks up the three buttons in that order and builds the holder. The first button that is
 * absent ends binding with a NullPointerException naming its id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ViewReportAndShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final ImageView btnShare;

  private ViewReportAndShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnReport, @NonNull ImageView btnShare) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReport = btnReport;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout parameters. The addView below attaches,
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_report_and_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportAndShareBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnReport;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The root is cast only after all three buttons are found. A root of another class then
      // throws ClassCastException.
      return new ViewReportAndShareBinding((RelativeLayout) rootView, btnClose, btnReport, btnShare);
    }
    // Reached only by a break, with id still set to the lookup that returned null. If btnReport is
    // missing, the message names btnReport and btnShare is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
