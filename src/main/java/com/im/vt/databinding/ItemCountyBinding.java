/*
 * Binds the item_county layout, a LinearLayout root with two TextViews, tvCountryCode and tvName.
 * Inflate delegates to bind, which checks tv_country_code first and tv_name second, so when both
 * are missing the message names tv_country_code. The holder is immutable and only carries the two
 * found views plus the root.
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

public final class ItemCountyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ItemCountyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountryCode,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvCountryCode = tvCountryCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent. Attaching is done below so bind receives the root, not
    // the parent.
    View root = inflater.inflate(R.layout.item_county, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCountyBinding((LinearLayout) rootView, tvCountryCode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of id; for example, when only the name view is
    // missing, it names the tv_name entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
