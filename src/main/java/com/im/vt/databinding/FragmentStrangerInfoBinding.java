/*
 * Binds the fragment_stranger_info layout, whose root is a SmartRefreshLayout, to typed fields for
 * a LinearLayout, an add-friend ShapeButton and three CommonOptionLayout rows. inflate creates the
 * tree, optionally adds it to a parent, and passes the root to bind. bind finds the five children
 * by id, stopping at the first one missing with a NullPointerException that names it. The refresh
 * layout is not searched for: it is the root view itself.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentStrangerInfoBinding implements ViewBinding {
  /**
   * Holds the same object as the public ptrLayout field; both are set from the view passed to
   * bind.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ShapeButton btAddFriend;

  @NonNull
  public final CommonOptionLayout itemPostgroup;

  @NonNull
  public final CommonOptionLayout itemProfession;

  @NonNull
  public final CommonOptionLayout itemSign;

  @NonNull
  public final SmartRefreshLayout ptrLayout;

  private FragmentStrangerInfoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ShapeButton btAddFriend,
      @NonNull CommonOptionLayout itemPostgroup, @NonNull CommonOptionLayout itemProfession,
      @NonNull CommonOptionLayout itemSign, @NonNull SmartRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btAddFriend = btAddFriend;
    this.itemPostgroup = itemPostgroup;
    this.itemProfession = itemProfession;
    this.itemSign = itemSign;
    this.ptrLayout = ptrLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrangerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrangerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // below, and a null parent at that point throws at addView.
    View root = inflater.inflate(R.layout.fragment_stranger_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrangerInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The five lookups run in field order, and id always holds the id of the view currently
      // being searched for, which is what the error path reports.
      id = R.id.activity_main;
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.bt_add_friend;
      ShapeButton btAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btAddFriend == null) {
        break missingId;
      }

      id = R.id.item_postgroup;
      CommonOptionLayout itemPostgroup = ViewBindings.findChildViewById(rootView, id);
      if (itemPostgroup == null) {
        break missingId;
      }

      id = R.id.item_profession;
      CommonOptionLayout itemProfession = ViewBindings.findChildViewById(rootView, id);
      if (itemProfession == null) {
        break missingId;
      }

      id = R.id.item_sign;
      CommonOptionLayout itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for by id, so ptrLayout and getRoot()
      // return the same SmartRefreshLayout; a root of any other type throws ClassCastException
      // here.
      SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

      return new FragmentStrangerInfoBinding((SmartRefreshLayout) rootView, activityMain,
          btAddFriend, itemPostgroup, itemProfession, itemSign, ptrLayout);
    }
    // Reached only by a break, so id is the first missing view, for example item_profession when
    // the two earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
