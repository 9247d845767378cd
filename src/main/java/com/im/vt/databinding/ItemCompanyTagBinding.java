/*
 * Binds item_company_tag, a layout made of a single TextView that serves as both the root and
 * tvWorkType. bind does no child lookups, so it cannot report a missing view. It only checks for
 * null and casts.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class ItemCompanyTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text through either reference changes the one view.
   */
  @NonNull
  public final TextView tvWorkType;

  private ItemCompanyTagBinding(@NonNull TextView rootView, @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_company_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyTagBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check bind could return a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView tvWorkType = (TextView) rootView;

    return new ItemCompanyTagBinding((TextView) rootView, tvWorkType);
  }
}
