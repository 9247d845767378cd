/*
 * Binds the activity_modify_nick_name layout, whose LinearLayoutCompat root must contain a
 * ClearEditText with id et_nick_name. inflate builds the tree and hands it to bind, which looks
 * that view up and wraps both in an instance.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class ActivityModifyNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ClearEditText etNickName;

  private ActivityModifyNickNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ClearEditText etNickName) {
    this.rootView = rootView;
    this.etNickName = etNickName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNickNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required view, so the missing-id path can only report et_nick_name.
      id = R.id.et_nick_name;
      ClearEditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root of another type throws
      // ClassCastException here.
      return new ActivityModifyNickNameBinding((LinearLayoutCompat) rootView, etNickName);
    }
    // Builds the error text from the id's full resource name, so the failure names et_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
