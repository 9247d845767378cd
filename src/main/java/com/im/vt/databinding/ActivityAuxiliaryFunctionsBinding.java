/*
 * Binds the auxiliary-functions layout, whose LinearLayout root must contain a SettingItemView
 * with id siv_settings_navigation. bind either returns a binding holding that view or throws a
 * NullPointerException naming the id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class ActivityAuxiliaryFunctionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView sivSettingsNavigation;

  /**
   * Reached only from bind, after its single lookup succeeded.
   */
  private ActivityAuxiliaryFunctionsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView sivSettingsNavigation) {
    this.rootView = rootView;
    this.sivSettingsNavigation = sivSettingsNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuxiliaryFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuxiliaryFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but does not attach. If attachToParent is true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_auxiliary_functions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuxiliaryFunctionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup, the only failure this block can report is siv_settings_navigation.
    missingId: {
      id = R.id.siv_settings_navigation;
      SettingItemView sivSettingsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (sivSettingsNavigation == null) {
        break missingId;
      }

      // Fails with ClassCastException rather than the missing-view error if the inflated root is
      // not a LinearLayout.
      return new ActivityAuxiliaryFunctionsBinding((LinearLayout) rootView, sivSettingsNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
