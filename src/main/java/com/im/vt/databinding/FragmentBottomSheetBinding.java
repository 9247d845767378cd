/*
 * Wraps the fragment_bottom_sheet layout: a CoordinatorLayout root holding a scrollable sheet, a
 * peek row, an emoticon keyboard and a panel layout. Callers inflate or bind the root, and bind
 * resolves all four children by id before the private constructor stores them, so every field of a
 * built instance is non-null.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

import sj.keyboard.EmoticonsKeyBoard;
import sj.keyboard.kpswitch.widget.KPSwitchFSPanelLinearLayout;

public final class FragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final EmoticonsKeyBoard ekEmotions;

  @NonNull
  public final LinearLayout llPeek;

  @NonNull
  public final KPSwitchFSPanelLinearLayout panelRoot;

  /**
   * Private, so bind is the only path in and each argument has already passed its null check.
   */
  private FragmentBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull EmoticonsKeyBoard ekEmotions,
      @NonNull LinearLayout llPeek, @NonNull KPSwitchFSPanelLinearLayout panelRoot) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ekEmotions = ekEmotions;
    this.llPeek = llPeek;
    this.panelRoot = panelRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply while attaching stays under the flag;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // The four lookups run in order, so with ek_emotions and panel_root both absent the error
    // names ek_emotions, the earlier one.
    missingId: {
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.ek_emotions;
      EmoticonsKeyBoard ekEmotions = ViewBindings.findChildViewById(rootView, id);
      if (ekEmotions == null) {
        break missingId;
      }

      id = R.id.ll_peek;
      LinearLayout llPeek = ViewBindings.findChildViewById(rootView, id);
      if (llPeek == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchFSPanelLinearLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentBottomSheetBinding((CoordinatorLayout) rootView, bottomSheet, ekEmotions,
          llPeek, panelRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
