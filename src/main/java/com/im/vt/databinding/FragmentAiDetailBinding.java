/*
 * Wraps an inflated fragment_ai_detail layout whose root is a LinearLayout and exposes ten of its
 * descendant views as final fields. Both inflate overloads lead into bind. bind looks each view up
 * by id, casts the root, and calls the private constructor only after every lookup succeeds. A
 * missing view raises a NullPointerException naming its resource, rather than leaving a null
 * field. Instances cannot change once built, so callers read the fields and getRoot directly.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.im.vt.R;

public final class FragmentAiDetailBinding implements ViewBinding {
  /**
   * Root container returned by getRoot. bind casts the passed view before storing it here, so a
   * root of any other type fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiEdit;

  @NonNull
  public final ImageFilterView ivAiHead;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivSwitchPerson;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAiDesc;

  @NonNull
  public final TextView tvAiName;

  @NonNull
  public final ViewPager viewPager;

  private FragmentAiDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAiEdit,
      @NonNull ImageFilterView ivAiHead, @NonNull ImageView ivGender, @NonNull ImageView ivLanguage,
      @NonNull ImageView ivSwitchPerson, @NonNull RecyclerView recycler,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAiDesc, @NonNull TextView tvAiName,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivAiEdit = ivAiEdit;
    this.ivAiHead = ivAiHead;
    this.ivGender = ivGender;
    this.ivLanguage = ivLanguage;
    this.ivSwitchPerson = ivSwitchPerson;
    this.recycler = recycler;
    this.tabLayout = tabLayout;
    this.tvAiDesc = tvAiDesc;
    this.tvAiName = tvAiName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. parent is still passed so the root
    // receives layout params suited to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_ai_detail, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup jumps past the return to the lines after this block, so only the first
    // missing id in this order is reported. For example, if both tv_ai_desc and view_pager are
    // absent, the message names tv_ai_desc.
    missingId: {
      id = R.id.iv_ai_edit;
      ImageView ivAiEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivAiEdit == null) {
        break missingId;
      }

      id = R.id.iv_ai_head;
      ImageFilterView ivAiHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAiHead == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_switch_person;
      ImageView ivSwitchPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPerson == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_desc;
      TextView tvAiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDesc == null) {
        break missingId;
      }

      id = R.id.tv_ai_name;
      TextView tvAiName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentAiDetailBinding((LinearLayout) rootView, ivAiEdit, ivAiHead, ivGender,
          ivLanguage, ivSwitchPerson, recycler, tabLayout, tvAiDesc, tvAiName, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
