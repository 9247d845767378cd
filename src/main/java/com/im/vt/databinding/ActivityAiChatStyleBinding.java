/*
 * Holds typed references to the views of the activity_ai_chat_style layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate the layout detached, optionally add it to a parent,
 * and then pass the root to bind. bind looks up each required child by id and builds a holder
 * whose fields are all final. If a child is missing, bind throws NullPointerException naming that
 * id's resource. Because the lookups run in a fixed order, the id reported is the first missing
 * one in that order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.im.vt.R;

public final class ActivityAiChatStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCreateTemplate;

  @NonNull
  public final TextView tvResetDefault;

  private ActivityAiChatStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvCreateTemplate, @NonNull TextView tvResetDefault) {
    this.rootView = rootView;
    this.back = back;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvCreateTemplate = tvCreateTemplate;
    this.tvResetDefault = tvResetDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied, and the returned root is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards, so bind sees the same
    // standalone root on both paths; when attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_ai_chat_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups start with back, so if back and pager are both absent, back is the one
      // reported.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_create_template;
      TextView tvCreateTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTemplate == null) {
        break missingId;
      }

      id = R.id.tv_reset_default;
      TextView tvResetDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDefault == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivityAiChatStyleBinding((LinearLayout) rootView, back, pager, tabLayout,
          toolbar, tvCreateTemplate, tvResetDefault);
    }
    // getResourceName turns the numeric id kept from the last lookup into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
