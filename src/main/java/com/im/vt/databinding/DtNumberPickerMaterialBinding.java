/*
 * Wraps the dt_number_picker_material layout, whose root view is itself a CustomEditText, so the
 * binding's root and its only named view are the same object. Either inflate overload builds the
 * view and hands it to bind, which casts the root and stores it in both fields.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;
import com.im.vt.widget.datetimepicker.CustomEditText;

public final class DtNumberPickerMaterialBinding implements ViewBinding {
  @NonNull
  private final CustomEditText rootView;

  @NonNull
  public final CustomEditText npNumberpickerInput;

  private DtNumberPickerMaterialBinding(@NonNull CustomEditText rootView,
      @NonNull CustomEditText npNumberpickerInput) {
    this.rootView = rootView;
    this.npNumberpickerInput = npNumberpickerInput;
  }

  @Override
  @NonNull
  public CustomEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static DtNumberPickerMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DtNumberPickerMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dt_number_picker_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtNumberPickerMaterialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; a root that is not a CustomEditText throws ClassCastException.
    CustomEditText npNumberpickerInput = (CustomEditText) rootView;

    return new DtNumberPickerMaterialBinding((CustomEditText) rootView, npNumberpickerInput);
  }
}
