/*
 * Binds the space_menu layout, a LinearLayout root with three SettingItemView rows and a TextView.
 * inflate() builds the tree, and bind() finds each child by id in a fixed order and passes them to
 * the private constructor; callers then use the public fields. A binding exists only when all four
 * children are found; otherwise bind() throws, naming the first one missing.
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
import com.im.vt.widget.SettingItemView;

public final class SpaceMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView moreSiv;

  @NonNull
  public final SettingItemView quitSpaceSiv;

  @NonNull
  public final SettingItemView setTopSiv;

  @NonNull
  public final TextView spaceNameTv;

  /**
   * The three SettingItemView parameters share a type, so their order (more, quit, set-top) must
   * match the call in bind(). A swap compiles but silently binds the wrong row.
   */
  private SpaceMenuBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView moreSiv,
      @NonNull SettingItemView quitSpaceSiv, @NonNull SettingItemView setTopSiv,
      @NonNull TextView spaceNameTv) {
    this.rootView = rootView;
    this.moreSiv = moreSiv;
    this.quitSpaceSiv = quitSpaceSiv;
    this.setTopSiv = setTopSiv;
    this.spaceNameTv = spaceNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation; the root is added to it afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.space_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run in the order more_siv, quit_space_siv, set_top_siv, space_name_tv. For example,
    // if set_top_siv and space_name_tv are both absent, the error names set_top_siv.
    missingId: {
      id = R.id.more_siv;
      SettingItemView moreSiv = ViewBindings.findChildViewById(rootView, id);
      if (moreSiv == null) {
        break missingId;
      }

      id = R.id.quit_space_siv;
      SettingItemView quitSpaceSiv = ViewBindings.findChildViewById(rootView, id);
      if (quitSpaceSiv == null) {
        break missingId;
      }

      id = R.id.set_top_siv;
      SettingItemView setTopSiv = ViewBindings.findChildViewById(rootView, id);
      if (setTopSiv == null) {
        break missingId;
      }

      id = R.id.space_name_tv;
      TextView spaceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (spaceNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new SpaceMenuBinding((LinearLayout) rootView, moreSiv, quitSpaceSiv, setTopSiv,
          spaceNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
