/*
 * Wraps the root LinearLayout of the bottom_more_person_dialog resource and six required views:
 * two RecyclerViews, a SettingItemView, a close icon, and description and title text views.
 * inflate builds the tree and delegates to bind. bind resolves all six in a fixed order and yields
 * a binding only when every one is found. The two lists are exposed as separate fields, and this
 * class sets no adapter on either.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class BottomMorePersonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionRv and itemRv are distinct RecyclerViews, found under the ids action_rv and item_rv
   * respectively.
   */
  @NonNull
  public final RecyclerView actionRv;

  @NonNull
  public final SettingItemView bottomSiv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final TextView titleTv;

  private BottomMorePersonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionRv, @NonNull SettingItemView bottomSiv,
      @NonNull ImageView closeIv, @NonNull TextView descTv, @NonNull RecyclerView itemRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionRv = actionRv;
    this.bottomSiv = bottomSiv;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.itemRv = itemRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMorePersonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMorePersonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation without the view being attached; attaching
    // happens through addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_more_person_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMorePersonDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is action_rv, bottom_siv, close_iv, desc_tv, item_rv, title_tv. For example, if
    // the first three are present but desc_tv is absent, the error names desc_tv, and item_rv and
    // title_tv are skipped.
    missingId: {
      id = R.id.action_rv;
      RecyclerView actionRv = ViewBindings.findChildViewById(rootView, id);
      if (actionRv == null) {
        break missingId;
      }

      id = R.id.bottom_siv;
      SettingItemView bottomSiv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSiv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.item_rv;
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here.
      return new BottomMorePersonDialogBinding((LinearLayout) rootView, actionRv, bottomSiv,
          closeIv, descTv, itemRv, titleTv);
    }
    // The numeric id is turned into its package:type/entry resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
