/*
 * Binds the views of the message-forward screen layout to typed, final fields so screen code can
 * reach them without its own lookups. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already inflated root to bind. Both inflate paths end in bind,
 * which looks up each required child by ID in a fixed order and builds the binding only when every
 * one is found. A missing child stops the lookup at once and raises an exception naming that ID.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.component.tablayout.SlidingTabLayout;
import com.im.vt.R;

public final class ActivityMsgForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvForwardTo;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final TextView tvTabAction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgContainer;

  @NonNull
  public final ConstraintLayout vgConversation;

  @NonNull
  public final LinearLayout vgSelect;

  @NonNull
  public final LinearLayout vgSelected;

  @NonNull
  public final ConstraintLayout vgTitleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * been null-checked there.
   */
  private ActivityMsgForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelected, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvBack, @NonNull TextView tvDone, @NonNull TextView tvForwardTo,
      @NonNull TextView tvSelectType, @NonNull TextView tvTabAction, @NonNull TextView tvTitle,
      @NonNull FrameLayout vgContainer, @NonNull ConstraintLayout vgConversation,
      @NonNull LinearLayout vgSelect, @NonNull LinearLayout vgSelected,
      @NonNull ConstraintLayout vgTitleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rvSelected = rvSelected;
    this.tabLayout = tabLayout;
    this.tvBack = tvBack;
    this.tvDone = tvDone;
    this.tvForwardTo = tvForwardTo;
    this.tvSelectType = tvSelectType;
    this.tvTabAction = tvTabAction;
    this.tvTitle = tvTitle;
    this.vgContainer = vgContainer;
    this.vgConversation = vgConversation;
    this.vgSelect = vgSelect;
    this.vgSelected = vgSelected;
    this.vgTitleBar = vgTitleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view passed to bind, cast to ConstraintLayout, so it is the layout's own
    // root rather than any parent it was attached to.
    return rootView;
  }

  @NonNull
  public static ActivityMsgForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflater has no container to resolve the root's layout
    // attributes against; the caller sets or lets the host apply them later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the inflater returns the layout's own root rather than
    // the parent, which bind needs as its starting view. When attachToParent is true, parent must
    // be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_msg_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgForwardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first view that is missing.
    int id;
    // The labeled block can only be left early by a break; reaching its end always returns a
    // binding, so the code after it runs only for a missing view.
    missingId: {
      // The lookup order decides which ID is reported: if both tv_back and tv_done were absent,
      // the break at tv_back comes first and only that name appears in the message.
      id = R.id.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_forward_to;
      TextView tvForwardTo = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTo == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_tab_action;
      TextView tvTabAction = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_container;
      FrameLayout vgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgContainer == null) {
        break missingId;
      }

      id = R.id.vg_conversation;
      ConstraintLayout vgConversation = ViewBindings.findChildViewById(rootView, id);
      if (vgConversation == null) {
        break missingId;
      }

      id = R.id.vg_select;
      LinearLayout vgSelect = ViewBindings.findChildViewById(rootView, id);
      if (vgSelect == null) {
        break missingId;
      }

      id = R.id.vg_selected;
      LinearLayout vgSelected = ViewBindings.findChildViewById(rootView, id);
      if (vgSelected == null) {
        break missingId;
      }

      id = R.id.vg_title_bar;
      ConstraintLayout vgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vgTitleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type would
      // throw ClassCastException here, even after every child lookup has succeeded.
      return new ActivityMsgForwardBinding((ConstraintLayout) rootView, rvSelected, tabLayout,
          tvBack, tvDone, tvForwardTo, tvSelectType, tvTabAction, tvTitle, vgContainer,
          vgConversation, vgSelect, vgSelected, vgTitleBar, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name in the package:type/entry
    // form, so the message names the view as it appears in the layout rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; callers get either all fields filled or this unchecked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
