/*
 * Wraps the fragment_space_details layout, whose root is a ConstraintLayout, and exposes seven
 * child views as final fields: a banner, menu and share images, two RecyclerViews, a MedalTextView
 * name label and a bottom container. The inflate overloads create the view tree and hand its root
 * to bind, which resolves every child by id and builds the instance through the private
 * constructor. If any child is absent, bind stops at the first gap and throws instead of returning
 * a partly filled holder, so every public field is non-null once construction succeeds.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.MedalTextView;

public final class FragmentSpaceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no container or widget methods from this field without
   * casting it themselves.
   */
  @NonNull
  public final View bottomContainer;

  @NonNull
  public final ImageView ivSpaceBanner;

  @NonNull
  public final ImageView ivSpaceMenu;

  @NonNull
  public final ImageView ivSpaceShare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvMediaLink;

  /**
   * A custom text view from the app's widget package; the lookup asks for this type, so the layout
   * has to declare it under tv_space_name.
   */
  @NonNull
  public final MedalTextView tvSpaceName;

  private FragmentSpaceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomContainer, @NonNull ImageView ivSpaceBanner,
      @NonNull ImageView ivSpaceMenu, @NonNull ImageView ivSpaceShare,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvMediaLink,
      @NonNull MedalTextView tvSpaceName) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ivSpaceBanner = ivSpaceBanner;
    this.ivSpaceMenu = ivSpaceMenu;
    this.ivSpaceShare = ivSpaceShare;
    this.recyclerView = recyclerView;
    this.rvMediaLink = rvMediaLink;
    this.tvSpaceName = tvSpaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller must add
    // the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // actual attach step in the explicit check that follows.
    View root = inflater.inflate(R.layout.fragment_space_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the fields; id is overwritten before each one, so at any break
      // it names the view that was just missed.
      id = R.id.bottom_container;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_space_banner;
      ImageView ivSpaceBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceBanner == null) {
        break missingId;
      }

      id = R.id.iv_space_menu;
      ImageView ivSpaceMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceMenu == null) {
        break missingId;
      }

      id = R.id.iv_space_share;
      ImageView ivSpaceShare = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceShare == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_media_link;
      RecyclerView rvMediaLink = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaLink == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      MedalTextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentSpaceDetailsBinding((ConstraintLayout) rootView, bottomContainer,
          ivSpaceBanner, ivSpaceMenu, ivSpaceShare, recyclerView, rvMediaLink, tvSpaceName);
    }
    // getResourceName turns the numeric id into its package-qualified name, for example the name
    // of rv_media_link when that list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
