package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Item_msg_location 视图绑定
 */
public final class ItemMsgLocationBinding implements ViewBinding {
  /**
   * Same object as bodyView, because bind() passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bodyView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageFilterView ivLocation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationName;

  private ItemMsgLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyView, @NonNull LinearLayout contentView,
      @NonNull ImageFilterView ivLocation, @NonNull ProgressBar progressBar,
      @NonNull TextView tvLocationAddress, @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.contentView = contentView;
    this.ivLocation = ivLocation;
    this.progressBar = progressBar;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the "item_msg_location" layout without a parent and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @return ItemMsgLocationBinding
   */
  @NonNull
  public static ItemMsgLocationBinding inflate(@NonNull LayoutInflater pInflater) {
    return inflate(pInflater, null, false);
  }

  /**
   * Inflates the "item_msg_location" layout, optionally attaches it to <code>pRoot</code>,
   * and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @param pRoot ViewGroup - an optional view to be the parent of the generated hierarchy
   * @param pAttachToRoot boolean - whether to attach the inflated hierarchy into <code>pRoot</code>
   * @return ItemMsgLocationBinding
   */
  @NonNull
  public static ItemMsgLocationBinding inflate(@NonNull LayoutInflater pInflater, @Nullable ViewGroup pRoot,
      boolean pAttachToRoot) {
    // Inflated unattached so bind() gets the layout root, then added to pRoot if asked. pRoot must
    // be non-null when pAttachToRoot is true.
    View tInflatedView = pInflater.inflate(R.layout.item_msg_location, pRoot, false);
    if (pAttachToRoot) {
      pRoot.addView(tInflatedView);
    }
    return bind(tInflatedView);
  }

  /**
   * Binds an already inflated "item_msg_location" view to a new ItemMsgLocationBinding instance.
   *
   * @param pRootView View - the root view. Must have children that match the IDs in the
   * "item_msg_location" layout file
   * @return ItemMsgLocationBinding
   * @throws NullPointerException if any of the required views is missing
   */
  @NonNull
  public static ItemMsgLocationBinding bind(@NonNull View pRootView) {
    // The root layout doubles as bodyView
    ConstraintLayout bodyView = (ConstraintLayout) pRootView;

    // The root cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child exists.
    int id;
    // Each id is stored before its lookup; the first null breaks out and the exception below names
    // that view.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(pRootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageFilterView ivLocation = ViewBindings.findChildViewById(pRootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(pRootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView tvLocationAddress = ViewBindings.findChildViewById(pRootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(pRootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // bodyView fills both the root and bodyView slots, since findChildViewById never matches the
      // root itself.
      return new ItemMsgLocationBinding(bodyView, bodyView, contentView, ivLocation, progressBar,
          tvLocationAddress, tvLocationName);
    }
    // id names the first child whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(pRootView.getResources().getResourceName(id)));
  }
}
