/*
 * Holds typed references to the views of the activity_new_main layout, whose root is a
 * DrawerLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks up each required child by
 * id and only then calls the private constructor, so every public field is non-null once an
 * instance exists. The left_menu and splash_shadow children are wrapped in their own binding
 * objects rather than exposed as raw views. If any id is not found, bind throws instead of
 * returning a partial binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.im.vt.R;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flAiNotice;

  @NonNull
  public final FrameLayout flAllContact;

  @NonNull
  public final FrameLayout flChallenge;

  @NonNull
  public final ImageView ivAllContact;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMyInfo;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A nested binding built from the view with id left_menu, not the view itself; that view's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutDrawerMainLeftNewBinding leftMenu;

  /**
   * Nested binding for the view with id splash_shadow, built the same way as leftMenu.
   */
  @NonNull
  public final SplashBinding splashShadow;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final RadioGroup topTabView;

  @NonNull
  public final RadioButton tvAiChat;

  @NonNull
  public final TextView tvAiUnread;

  @NonNull
  public final RadioButton tvChallenge;

  @NonNull
  public final TextView tvChallengeRed;

  @NonNull
  public final TextView tvContactNotify;

  @NonNull
  public final RadioButton tvDiscovery;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given, with no checks of their own.
   */
  private ActivityNewMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flAiNotice,
      @NonNull FrameLayout flAllContact, @NonNull FrameLayout flChallenge,
      @NonNull ImageView ivAllContact, @NonNull ImageView ivMore, @NonNull ImageView ivMyInfo,
      @NonNull ImageView ivSearch, @NonNull LayoutDrawerMainLeftNewBinding leftMenu,
      @NonNull SplashBinding splashShadow, @NonNull ConstraintLayout titleLayout,
      @NonNull RadioGroup topTabView, @NonNull RadioButton tvAiChat, @NonNull TextView tvAiUnread,
      @NonNull RadioButton tvChallenge, @NonNull TextView tvChallengeRed,
      @NonNull TextView tvContactNotify, @NonNull RadioButton tvDiscovery,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.flAiNotice = flAiNotice;
    this.flAllContact = flAllContact;
    this.flChallenge = flChallenge;
    this.ivAllContact = ivAllContact;
    this.ivMore = ivMore;
    this.ivMyInfo = ivMyInfo;
    this.ivSearch = ivSearch;
    this.leftMenu = leftMenu;
    this.splashShadow = splashShadow;
    this.titleLayout = titleLayout;
    this.topTabView = topTabView;
    this.tvAiChat = tvAiChat;
    this.tvAiUnread = tvAiUnread;
    this.tvChallenge = tvChallenge;
    this.tvChallengeRed = tvChallengeRed;
    this.tvContactNotify = tvContactNotify;
    this.tvDiscovery = tvDiscovery;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root stays detached and gets no layout params derived from a
   * container.
   */
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done separately below according to attachToParent.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing, the exception is
      // thrown with the root already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one that is absent, so this order
   * decides which id is reported when several are missing. The root must be a DrawerLayout, or a
   * cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block is left either through a break on a missing view or through the return at
    // its end, so the code after it runs only with id holding the id that failed.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast comes after the container lookup. A root of the wrong type that also lacks
      // container therefore fails with the missing-view exception, not a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_ai_notice;
      FrameLayout flAiNotice = ViewBindings.findChildViewById(rootView, id);
      if (flAiNotice == null) {
        break missingId;
      }

      id = R.id.fl_all_contact;
      FrameLayout flAllContact = ViewBindings.findChildViewById(rootView, id);
      if (flAllContact == null) {
        break missingId;
      }

      id = R.id.fl_challenge;
      FrameLayout flChallenge = ViewBindings.findChildViewById(rootView, id);
      if (flChallenge == null) {
        break missingId;
      }

      id = R.id.iv_all_contact;
      ImageView ivAllContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAllContact == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_my_info;
      ImageView ivMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMyInfo == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.left_menu;
      // Found as a plain View because typed access goes through the nested binding built next.
      View leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; anything it throws
      // for its own children propagates out of this bind.
      LayoutDrawerMainLeftNewBinding binding_leftMenu = LayoutDrawerMainLeftNewBinding.bind(leftMenu);

      id = R.id.splash_shadow;
      View splashShadow = ViewBindings.findChildViewById(rootView, id);
      if (splashShadow == null) {
        break missingId;
      }
      SplashBinding binding_splashShadow = SplashBinding.bind(splashShadow);

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topTabView;
      RadioGroup topTabView = ViewBindings.findChildViewById(rootView, id);
      if (topTabView == null) {
        break missingId;
      }

      id = R.id.tv_ai_chat;
      RadioButton tvAiChat = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChat == null) {
        break missingId;
      }

      id = R.id.tv_ai_unread;
      TextView tvAiUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvAiUnread == null) {
        break missingId;
      }

      id = R.id.tv_challenge;
      RadioButton tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tv_challenge_red;
      TextView tvChallengeRed = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeRed == null) {
        break missingId;
      }

      id = R.id.tv_contact_notify;
      TextView tvContactNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNotify == null) {
        break missingId;
      }

      id = R.id.tv_discovery;
      RadioButton tvDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscovery == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup has succeeded. The root is cast again for the rootView field, giving the same
      // object as drawerLayout.
      return new ActivityNewMainBinding((DrawerLayout) rootView, container, drawerLayout,
          flAiNotice, flAllContact, flChallenge, ivAllContact, ivMore, ivMyInfo, ivSearch,
          binding_leftMenu, binding_splashShadow, titleLayout, topTabView, tvAiChat, tvAiUnread,
          tvChallenge, tvChallengeRed, tvContactNotify, tvDiscovery, viewPager);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry, so a
    // missing view_pager is reported with a name ending in id/view_pager rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
