/*
 * Binds the activity_medal layout: inflate creates the view tree and bind resolves eleven child
 * views by id into public final fields, including the custom PendantImageView and MedalTextView.
 * The lookups run in a fixed order inside a labelled block. The first missing view breaks out of
 * the block, and the code after it turns the stored id into a resource name for a
 * NullPointerException. The root is cast to CoordinatorLayout and returned by getRoot.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.im.vt.R;
import com.im.vt.widget.MedalTextView;
import com.im.vt.widget.PendantImageView;

/**
 * View binding for activity_medal. Every child view is required,
     and a missing one makes bind throw.
 */
public final class ActivityMedalBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * findChildViewById takes its type from the variable it is assigned to, so a view of another
   * class under iv_avatar makes bind fail with ClassCastException.
   */
  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llKolMedal;

  @NonNull
  public final LinearLayout llSkillMedal;

  @NonNull
  public final RecyclerView rvKolMedal;

  @NonNull
  public final RecyclerView rvSkillMedal;

  /**
   * statusBar is typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MedalTextView tvUserName;

  private ActivityMedalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull PendantImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivMenu, @NonNull LinearLayout llKolMedal,
      @NonNull LinearLayout llSkillMedal, @NonNull RecyclerView rvKolMedal,
      @NonNull RecyclerView rvSkillMedal, @NonNull View statusBar, @NonNull Toolbar toolbar,
      @NonNull MedalTextView tvUserName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.llKolMedal = llKolMedal;
    this.llSkillMedal = llSkillMedal;
    this.rvKolMedal = rvKolMedal;
    this.rvSkillMedal = rvSkillMedal;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the root itself is returned, and it is
    // attached below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalBinding bind(@NonNull View rootView) {
    // Declared outside the block so that the code after it can still read the id of the lookup
    // that failed.
    int id;
    // The labelled block gives all eleven failures one exit: break skips the return and falls
    // through to the throw.
    missingId: {
      // Order decides only which missing view is reported. For example, with both appbar_layout
      // and toolbar absent, the error names appbar_layout, because it is checked first.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ll_kol_medal;
      LinearLayout llKolMedal = ViewBindings.findChildViewById(rootView, id);
      if (llKolMedal == null) {
        break missingId;
      }

      id = R.id.ll_skill_medal;
      LinearLayout llSkillMedal = ViewBindings.findChildViewById(rootView, id);
      if (llSkillMedal == null) {
        break missingId;
      }

      id = R.id.rv_kol_medal;
      RecyclerView rvKolMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvKolMedal == null) {
        break missingId;
      }

      id = R.id.rv_skill_medal;
      RecyclerView rvSkillMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvSkillMedal == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MedalTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a CoordinatorLayout.
      return new ActivityMedalBinding((CoordinatorLayout) rootView, appbarLayout, ivAvatar, ivBack,
          ivMenu, llKolMedal, llSkillMedal, rvKolMedal, rvSkillMedal, statusBar, toolbar,
          tvUserName);
    }
    // getResourceName gives a readable name instead of a raw integer; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning a binding with null fields, so every public field is
    // non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
