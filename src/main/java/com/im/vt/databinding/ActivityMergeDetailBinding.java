/*
 * Binds the views of the activity_merge_detail layout into one object with a public final field
 * per id. It holds a title bar, a rebound scroll view, a recycler and two text views. Creation
 * always ends in bind: inflate produces the root, bind looks up the ten ids in declaration order,
 * and a missing one stops the process with an exception naming it. The root has to be a
 * LinearLayout, since bind casts it to that type when building the instance. Nothing is stored
 * until every lookup succeeds, so a returned binding never holds a null view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.ReboundScrollView;

public final class ActivityMergeDetailBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgToolbar;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ReboundScrollView scrollView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once all views have passed their null checks.
   */
  private ActivityMergeDetailBinding(@NonNull LinearLayout rootView, @NonNull View bgToolbar,
      @NonNull ConstraintLayout clTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivRight,
      @NonNull RecyclerView recycler, @NonNull ReboundScrollView scrollView,
      @NonNull View statusBar, @NonNull RelativeLayout titleLayout, @NonNull TextView tvFrom,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgToolbar = bgToolbar;
    this.clTitleBar = clTitleBar;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.tvFrom = tvFrom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides later where the returned
    // root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind searches the right
    // tree. Attaching, if asked for, happens separately on the next lines.
    View root = inflater.inflate(R.layout.activity_merge_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each lookup that returns null breaks out of this block. Falling past its end is impossible,
    // because the block finishes with a return.
    missingId: {
      id = R.id.bg_toolbar;
      // Looks only among the root's descendants; a null result means this id is absent from the
      // inflated tree.
      View bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ReboundScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException even though every
      // id was found.
      return new ActivityMergeDetailBinding((LinearLayout) rootView, bgToolbar, clTitleBar, ivBack,
          ivRight, recycler, scrollView, statusBar, titleLayout, tvFrom, tvTitle);
    }
    // id holds the value set just before the failed lookup. If only tv_from is missing, the
    // earlier eight lookups succeeded and the message names tv_from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
