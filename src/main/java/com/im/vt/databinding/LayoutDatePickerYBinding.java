/*
 * Wraps the layout_date_picker_y layout, whose root is a ConstraintLayout, exposing a single
 * NumberPicker from the project's own widget package. inflate loads the layout and hands the root
 * to bind. bind finds the picker by id and throws if the layout lacks it.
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

public final class LayoutDatePickerYBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker npDatetimeYear;

  private LayoutDatePickerYBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npDatetimeYear) {
    this.rootView = rootView;
    this.npDatetimeYear = npDatetimeYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatePickerYBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePickerYBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; the actual attach is done by addView so that bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.layout_date_picker_y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatePickerYBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // A single required child, so a failure always names np_datetime_year.
    missingId: {
      id = R.id.np_datetime_year;
      NumberPicker npDatetimeYear = ViewBindings.findChildViewById(rootView, id);
      if (npDatetimeYear == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutDatePickerYBinding((ConstraintLayout) rootView, npDatetimeYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
