/*
 * Binds the activity_moment_detailinfo layout, whose root is a KPSwitchRootLinearLayout holding an
 * EmoticonsKeyBoard, a KPSwitchPanelLinearLayout and an EasyRecyclerView. bind requires all three
 * children, then stores the root view under two fields: the private rootLayout returned by getRoot
 * and the public rootView. Both fields always reference the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

import sj.keyboard.EmoticonsKeyBoard;

public final class ActivityMomentDetailinfoBinding implements ViewBinding {
  /**
   * Returned by getRoot, and always the same object as the public rootView field.
   */
  @NonNull
  private final KPSwitchRootLinearLayout rootLayout;

  @NonNull
  public final EmoticonsKeyBoard ekEmotions;

  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Public handle to the root. bind sets it to the view passed in rather than searching for a
   * child.
   */
  @NonNull
  public final KPSwitchRootLinearLayout rootView;

  private ActivityMomentDetailinfoBinding(@NonNull KPSwitchRootLinearLayout rootLayout,
      @NonNull EmoticonsKeyBoard ekEmotions, @NonNull KPSwitchPanelLinearLayout panelRoot,
      @NonNull EasyRecyclerView recycler, @NonNull KPSwitchRootLinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.ekEmotions = ekEmotions;
    this.panelRoot = panelRoot;
    this.recycler = recycler;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMomentDetailinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentDetailinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params. addView then attaches, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_moment_detailinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentDetailinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order ek_emotions, panel_root, recycler. The first absent id is the one
      // named in the exception.
      id = R.id.ek_emotions;
      EmoticonsKeyBoard ekEmotions = ViewBindings.findChildViewById(rootView, id);
      if (ekEmotions == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchPanelLinearLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A local variable cannot reuse the parameter name rootView, hence rootView1. The cast comes
      // after all lookups, so missing children are reported before a wrong root type is.
      KPSwitchRootLinearLayout rootView1 = (KPSwitchRootLinearLayout) rootView;

      // The first and last arguments are the same cast root, which is what makes rootLayout and
      // rootView identical.
      return new ActivityMomentDetailinfoBinding((KPSwitchRootLinearLayout) rootView, ekEmotions,
          panelRoot, recycler, rootView1);
    }
    // Only reached after a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
