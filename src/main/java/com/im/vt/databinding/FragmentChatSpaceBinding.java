/*
 * Gives typed, non-null access to the views of the fragment_chat_space layout. inflate creates the
 * tree without attaching it during inflation, optionally adds it to the parent, and passes its
 * root to bind. bind fetches each child in a fixed order and hands them, plus the root, to the
 * private constructor. The root must be a ConstraintLayout and is exposed both through getRoot()
 * and the viewRoot field. If a child is missing, bind stops at the first gap and throws.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.lihang.ShadowLayout;

public final class FragmentChatSpaceBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot() can return the concrete class; it holds the same object
   * as viewRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout createSpaceCl;

  @NonNull
  public final CardView createSpaceCv;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout mySpaceLl;

  @NonNull
  public final RecyclerView mySpaceRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCreateSpace;

  @NonNull
  public final TextView tvCreateSpaceTips;

  @NonNull
  public final TextView tvCreateTips;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvUnreadFlag;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ShadowLayout vDivider;

  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Only bind calls this private constructor, so every field holds a view that was actually found.
   */
  private FragmentChatSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout createSpaceCl,
      @NonNull CardView createSpaceCv, @NonNull PendantImageView ivAvatar,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout mySpaceLl,
      @NonNull RecyclerView mySpaceRv, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCreateSpace, @NonNull TextView tvCreateSpaceTips,
      @NonNull TextView tvCreateTips, @NonNull TextView tvEmpty, @NonNull TextView tvUnreadFlag,
      @NonNull TextView tvUserName, @NonNull ShadowLayout vDivider,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.createSpaceCl = createSpaceCl;
    this.createSpaceCv = createSpaceCv;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.mySpaceLl = mySpaceLl;
    this.mySpaceRv = mySpaceRv;
    this.recyclerView = recyclerView;
    this.tvCreateSpace = tvCreateSpace;
    this.tvCreateSpaceTips = tvCreateSpaceTips;
    this.tvCreateTips = tvCreateTips;
    this.tvEmpty = tvEmpty;
    this.tvUnreadFlag = tvUnreadFlag;
    this.tvUserName = tvUserName;
    this.vDivider = vDivider;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, not parent,
    // which is the tree bind must search; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_chat_space, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSpaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the code after this block with id left at the missing view's id;
    // a complete pass returns from inside the block.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.create_space_cl;
      ConstraintLayout createSpaceCl = ViewBindings.findChildViewById(rootView, id);
      if (createSpaceCl == null) {
        break missingId;
      }

      id = R.id.create_space_cv;
      CardView createSpaceCv = ViewBindings.findChildViewById(rootView, id);
      if (createSpaceCv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // ll_content is also bound by FragmentChatNewBinding, where it must be a ConstraintLayout;
      // here the same id must resolve to a LinearLayout, so each layout needs its own binding
      // class.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.my_space_ll;
      ConstraintLayout mySpaceLl = ViewBindings.findChildViewById(rootView, id);
      if (mySpaceLl == null) {
        break missingId;
      }

      id = R.id.my_space_rv;
      RecyclerView mySpaceRv = ViewBindings.findChildViewById(rootView, id);
      if (mySpaceRv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_create_space;
      TextView tvCreateSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateSpace == null) {
        break missingId;
      }

      id = R.id.tv_create_space_tips;
      TextView tvCreateSpaceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateSpaceTips == null) {
        break missingId;
      }

      id = R.id.tv_create_tips;
      TextView tvCreateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTips == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_unread_flag;
      TextView tvUnreadFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadFlag == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      ShadowLayout vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is the view passed in, not one of its
      // descendants. A root of another type throws ClassCastException here, after every child was
      // already found.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new FragmentChatSpaceBinding((ConstraintLayout) rootView, clTitle, createSpaceCl,
          createSpaceCv, ivAvatar, llContent, mySpaceLl, mySpaceRv, recyclerView, tvCreateSpace,
          tvCreateSpaceTips, tvCreateTips, tvEmpty, tvUnreadFlag, tvUserName, vDivider, viewRoot);
    }
    // Reached only through a break; the resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
