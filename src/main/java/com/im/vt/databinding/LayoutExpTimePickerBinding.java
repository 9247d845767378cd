/*
 * Binds the expiry time picker layout, a ConstraintLayout holding two NumberPicker widgets for
 * month and year. inflate inflates R.layout.layout_exp_time_picker and passes the root to bind,
 * which finds np_time_month and then np_time_year and throws, naming the first one that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.datetimepicker.number_picker.NumberPicker;

public final class LayoutExpTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker npTimeMonth;

  @NonNull
  public final NumberPicker npTimeYear;

  private LayoutExpTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npTimeMonth, @NonNull NumberPicker npTimeYear) {
    this.rootView = rootView;
    this.npTimeMonth = npTimeMonth;
    this.npTimeYear = npTimeYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_exp_time_picker, parent, false);
    // parent must be non-null here when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Month is looked up before year, so a layout missing both reports np_time_month.
      id = R.id.np_time_month;
      NumberPicker npTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (npTimeMonth == null) {
        break missingId;
      }

      id = R.id.np_time_year;
      NumberPicker npTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (npTimeYear == null) {
        break missingId;
      }

      // The root is cast only after both pickers are found, so a missing picker is reported before
      // a wrong root type would be.
      return new LayoutExpTimePickerBinding((ConstraintLayout) rootView, npTimeMonth, npTimeYear);
    }
    // Reached only through a break, when id holds the missing picker's id; it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
