/*
 * Gives typed access to the four views of the join-space layout. Either inflate builds the tree
 * from R.layout.activity_join_space and passes its root to bind, or a caller passes an existing
 * root to bind directly. bind finds each child view by id and stores all of them with the root in
 * one immutable object. If any view is missing, bind throws a NullPointerException that names it,
 * and a root of the wrong type fails the cast.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

import sj.keyboard.widget.EmoticonsEditText;

public final class ActivityJoinSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View alView;

  @NonNull
  public final EmoticonsEditText etLink;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvConfirm;

  private ActivityJoinSpaceBinding(@NonNull LinearLayoutCompat rootView, @NonNull View alView,
      @NonNull EmoticonsEditText etLink, @NonNull ImageView ivClear,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.alView = alView;
    this.etLink = etLink;
    this.ivClear = ivClear;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached, so the caller
    // must add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout params, but attachment is left
    // to the addView below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_join_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinSpaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves this block with id still holding the missing view's id, so only a
    // complete set of four views reaches the constructor.
    missingId: {
      id = R.id.al_view;
      View alView = ViewBindings.findChildViewById(rootView, id);
      if (alView == null) {
        break missingId;
      }

      id = R.id.et_link;
      EmoticonsEditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayoutCompat; any other root type throws
      // ClassCastException here even when all four children were found.
      return new ActivityJoinSpaceBinding((LinearLayoutCompat) rootView, alView, etLink, ivClear,
          tvConfirm);
    }
    // getResourceName turns the numeric id into a name of the form package:id/et_link, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
