/*
 * Holds typed references to the views of the fragment_select_style layout: a tab strip, a frame
 * around it, a text view and a ViewPager. A caller either inflates the layout through an inflate
 * method, which always ends in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order and either builds the holder or throws,
 * naming the first id it could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.im.vt.R;

public final class FragmentSelectStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabRoot;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSelectStyleBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout tabRoot, @NonNull TextView tvMake,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabRoot = tabRoot;
    this.tvMake = tvMake;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent can still supply layout
    // params while attaching is left to the check below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_select_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_root;
      FrameLayout tabRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabRoot == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView tvMake = ViewBindings.findChildViewById(rootView, id);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four children were found; the cast still throws ClassCastException if the root itself
      // is not a FrameLayout.
      return new FragmentSelectStyleBinding((FrameLayout) rootView, tabLayout, tabRoot, tvMake,
          viewPager);
    }
    // For example, if only tv_make is absent, id still holds R.id.tv_make here, and the exception
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
