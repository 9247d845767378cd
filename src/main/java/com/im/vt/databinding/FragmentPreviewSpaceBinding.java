/*
 * Binds the fragment_preview_space layout: a ConstraintLayout root with a RadiusCardView, an
 * ImageView, a RecyclerView and three TextViews. The inflate overloads inflate the layout and hand
 * the root to bind. bind resolves the six ids in a fixed order, returns a holder whose fields are
 * all non-null, or throws naming the first id that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.RadiusCardView;

public final class FragmentPreviewSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusCardView cvBanner;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSpaceName;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTemplateTips;

  /**
   * Only bind calls this, after all six views have been found.
   */
  private FragmentPreviewSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusCardView cvBanner, @NonNull ImageView ivBanner,
      @NonNull RecyclerView recycler, @NonNull TextView tvSpaceName,
      @NonNull TextView tvTemplateName, @NonNull TextView tvTemplateTips) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.ivBanner = ivBanner;
    this.recycler = recycler;
    this.tvSpaceName = tvSpaceName;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateTips = tvTemplateTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout parameters; the add below
    // attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewSpaceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is updated before every lookup; for example, if the first three views are found but
    // tv_space_name is not, id stays R.id.tv_space_name and the two template text views are never
    // looked up.
    missingId: {
      id = R.id.cv_banner;
      RadiusCardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The search is limited to views under rootView, so other layouts that use the same recycler
      // id do not affect this lookup.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      TextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_template_tips;
      TextView tvTemplateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTips == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the layout's root type; another root type throws
      // ClassCastException here.
      return new FragmentPreviewSpaceBinding((ConstraintLayout) rootView, cvBanner, ivBanner,
          recycler, tvSpaceName, tvTemplateName, tvTemplateTips);
    }
    // Converts the failing id to its package:type/entry resource name and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
