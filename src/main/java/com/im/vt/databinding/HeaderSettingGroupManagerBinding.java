/*
 * Wraps the header_setting_group_manager layout, whose LinearLayout root holds the one text view
 * this binding exposes. inflate creates the view tree and passes it to bind. bind confirms that
 * tv_manager_desc exists below the root before it builds the binding.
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

public final class HeaderSettingGroupManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvManagerDesc;

  private HeaderSettingGroupManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvManagerDesc) {
    this.rootView = rootView;
    this.tvManagerDesc = tvManagerDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSettingGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSettingGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_setting_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSettingGroupManagerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the throw below is reached only when the root has no tv_manager_desc
    // descendant.
    missingId: {
      id = R.id.tv_manager_desc;
      TextView tvManagerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerDesc == null) {
        break missingId;
      }

      return new HeaderSettingGroupManagerBinding((LinearLayout) rootView, tvManagerDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
