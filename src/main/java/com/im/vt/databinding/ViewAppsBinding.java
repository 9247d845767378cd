/*
 * Binds the view_apps layout, inflated straight into a parent, to its indicator container and
 * ViewPager. inflate attaches the layout's views to the parent and passes the parent to bind, so
 * the parent becomes this binding's root. bind looks up ll_indicator_container and then viewpager
 * below whatever view it is given.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.im.vt.R;

public final class ViewAppsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llIndicatorContainer;

  @NonNull
  public final ViewPager viewpager;

  private ViewAppsBinding(@NonNull View rootView, @NonNull LinearLayout llIndicatorContainer,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.llIndicatorContainer = llIndicatorContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory, because the two-argument inflate adds the inflated views to it
   * immediately. A null parent throws a NullPointerException naming parent before any inflation.
   */
  @NonNull
  public static ViewAppsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_apps, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAppsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing required view.
    int id;
    // A missing ll_indicator_container is reported first, even if viewpager is also absent. No
    // cast of the root is made, so any view type can serve as root.
    missingId: {
      id = R.id.ll_indicator_container;
      LinearLayout llIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ViewAppsBinding(rootView, llIndicatorContainer, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
