/*
 * Holds typed references to the views of the fragment_redpaper layout: a LinearLayout root with
 * three ClearEditText inputs, several text views and two LinearLayout rows. Either inflate
 * overload creates the view tree and passes it to bind. bind looks up every child by id and builds
 * the holder, and it can also be called directly on a tree inflated elsewhere. All references are
 * final and set once in the private constructor, so the binding does not follow views that are
 * later added or replaced. A missing id stops construction with an exception instead of leaving a
 * null field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class FragmentRedpaperBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the passed view to LinearLayout
   * only after every lookup succeeds, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edContent;

  @NonNull
  public final ClearEditText edMoney;

  @NonNull
  public final ClearEditText edMoneyCount;

  @NonNull
  public final TextView edMoneyMemberCount;

  @NonNull
  public final LinearLayout llRedpaperCount;

  @NonNull
  public final LinearLayout llRedpaperMember;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvPrice;

  private FragmentRedpaperBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText edContent,
      @NonNull ClearEditText edMoney, @NonNull ClearEditText edMoneyCount,
      @NonNull TextView edMoneyMemberCount, @NonNull LinearLayout llRedpaperCount,
      @NonNull LinearLayout llRedpaperMember, @NonNull TextView tvCommit,
      @NonNull TextView tvGroupNum, @NonNull TextView tvMoneyTitle, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.edMoney = edMoney;
    this.edMoneyCount = edMoneyCount;
    this.edMoneyMemberCount = edMoneyMemberCount;
    this.llRedpaperCount = llRedpaperCount;
    this.llRedpaperMember = llRedpaperMember;
    this.tvCommit = tvCommit;
    this.tvGroupNum = tvGroupNum;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
    // whoever adds the root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams, but attach is always
    // false here. Attaching is done by hand below, so the returned root is the inflated view and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_redpaper, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedpaperBinding bind(@NonNull View rootView) {
    // Each id is recorded before lookup so a missing view can be named in the error.
    int id;
    // Lookups run in declaration order and the first null breaks out. For example, if ed_content
    // and ed_money exist but ed_money_count does not, id is left at R.id.ed_money_count, no later
    // view is searched, and the code after the block names that id.
    missingId: {
      id = R.id.ed_content;
      // findChildViewById searches only the children of rootView, not rootView itself. It returns
      // null when rootView is not a ViewGroup, in which case this first lookup already fails.
      ClearEditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.ed_money;
      ClearEditText edMoney = ViewBindings.findChildViewById(rootView, id);
      if (edMoney == null) {
        break missingId;
      }

      id = R.id.ed_money_count;
      ClearEditText edMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (edMoneyCount == null) {
        break missingId;
      }

      id = R.id.ed_money_member_count;
      TextView edMoneyMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (edMoneyMemberCount == null) {
        break missingId;
      }

      id = R.id.ll_redpaper_count;
      LinearLayout llRedpaperCount = ViewBindings.findChildViewById(rootView, id);
      if (llRedpaperCount == null) {
        break missingId;
      }

      id = R.id.ll_redpaper_member;
      LinearLayout llRedpaperMember = ViewBindings.findChildViewById(rootView, id);
      if (llRedpaperMember == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_money_title;
      TextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new FragmentRedpaperBinding((LinearLayout) rootView, edContent, edMoney, edMoneyCount,
          edMoneyMemberCount, llRedpaperCount, llRedpaperMember, tvCommit, tvGroupNum, tvMoneyTitle,
          tvPrice);
    }
    // Reached only through a break. getResourceName turns the recorded int into a name of the form
    // package:type/entry. The label and this variable can share a name because Java keeps labels
    // in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
