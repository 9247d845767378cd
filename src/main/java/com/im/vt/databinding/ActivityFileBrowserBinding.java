/*
 * Binds the activity_file_browser layout, whose root LinearLayout doubles as the tbsParent field,
 * plus one child TextView. inflate hands the inflated root to bind, which throws naming the id if
 * tv_information is absent.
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

public final class ActivityFileBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tbsParent;

  @NonNull
  public final TextView tvInformation;

  private ActivityFileBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tbsParent, @NonNull TextView tvInformation) {
    this.rootView = rootView;
    this.tbsParent = tbsParent;
    this.tvInformation = tvInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually afterward only on request; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileBrowserBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error names the missing view.
    int id;
    missingId: {
      // The root layout itself serves as tbsParent.
      LinearLayout tbsParent = (LinearLayout) rootView;

      // The cast above runs before this lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before tv_information is ever checked.
      id = R.id.tv_information;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      // The root argument and tbsParent are the same object, so getRoot() and tbsParent give back
      // one view.
      return new ActivityFileBrowserBinding((LinearLayout) rootView, tbsParent, tvInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
