/*
 * Wraps the activity_event_detail layout so callers reach its fourteen child views as typed final
 * fields instead of repeated lookups. Either inflate overload creates the view tree and hands it
 * to bind. Callers can also call bind directly on a tree they inflated elsewhere. bind resolves
 * every child by id and passes them all to the private constructor. The binding holds view
 * references only and keeps no other state, and getRoot returns the FrameLayout at the top of the
 * tree.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.youth.banner.Banner;

public final class ActivityEventDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerEvents;

  @NonNull
  public final ConstraintLayout clAuthor;

  @NonNull
  public final CardView cvMenu;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEventIntro;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vLabelLine;

  /**
   * Private, so instances come only from bind, which has already checked that none of the fourteen
   * children is null.
   */
  private ActivityEventDetailBinding(@NonNull FrameLayout rootView, @NonNull Banner bannerEvents,
      @NonNull ConstraintLayout clAuthor, @NonNull CardView cvMenu,
      @NonNull PendantImageView ivAvatar, @NonNull ImageView ivForward, @NonNull ImageView ivLike,
      @NonNull NestedScrollView nsl, @NonNull TextView tvContent, @NonNull TextView tvEventIntro,
      @NonNull TextView tvFollow, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull View vLabelLine) {
    this.rootView = rootView;
    this.bannerEvents = bannerEvents;
    this.clAuthor = clAuthor;
    this.cvMenu = cvMenu;
    this.ivAvatar = ivAvatar;
    this.ivForward = ivForward;
    this.ivLike = ivLike;
    this.nsl = nsl;
    this.tvContent = tvContent;
    this.tvEventIntro = tvEventIntro;
    this.tvFollow = tvFollow;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.vLabelLine = vLabelLine;
  }

  /**
   * Returns the same FrameLayout that bind received, and every public field below is a view inside
   * it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root is detached and the caller must place it,
   * for example through setContentView.
   */
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asked to attach. The parent still
    // supplies layout params, but the inflater returns the layout root rather than the parent,
    // which is what bind needs; the add then happens by hand.
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree of this layout, not just one built by inflate. Lookups run in field order,
   * and the labeled block is left either by returning the binding or by breaking out with id set
   * to the first view that was not found.
   */
  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Example: if cl_author and tv_title are both absent, banner_events is found and the break at
    // cl_author fires first. The message names cl_author, and tv_title is never looked up.
    missingId: {
      id = R.id.banner_events;
      Banner bannerEvents = ViewBindings.findChildViewById(rootView, id);
      if (bannerEvents == null) {
        break missingId;
      }

      id = R.id.cl_author;
      ConstraintLayout clAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clAuthor == null) {
        break missingId;
      }

      id = R.id.cv_menu;
      CardView cvMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvMenu == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.nsl;
      NestedScrollView nsl = ViewBindings.findChildViewById(rootView, id);
      if (nsl == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_event_intro;
      TextView tvEventIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvEventIntro == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_label_line;
      View vLabelLine = ViewBindings.findChildViewById(rootView, id);
      if (vLabelLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree whose top view is another type fails here with
      // a ClassCastException after all lookups succeed.
      return new ActivityEventDetailBinding((FrameLayout) rootView, bannerEvents, clAuthor, cvMenu,
          ivAvatar, ivForward, ivLike, nsl, tvContent, tvEventIntro, tvFollow, tvTime, tvTitle,
          tvUserName, vLabelLine);
    }
    // getResourceName turns the numeric id left from the failed lookup into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
