/*
 * Binds the activity_only_contact_select_multiple layout: a RelativeLayout root with a
 * CommonBottomBtnLayout (btnll) and a FrameLayout (fragment_container). Both inflate paths finish
 * in bind, which checks btnll first and fragment_container second and throws for the first one
 * missing. A constructed binding therefore always holds both views.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.CommonBottomBtnLayout;

public final class ActivityOnlyContactSelectMultipleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonBottomBtnLayout btnll;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private ActivityOnlyContactSelectMultipleBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonBottomBtnLayout btnll, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.btnll = btnll;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlyContactSelectMultipleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyContactSelectMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent only contributes layout params, and attaching is handled
    // by the attachToParent branch.
    View root = inflater.inflate(R.layout.activity_only_contact_select_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, the reported id is btnll, because it is checked first.
   */
  @NonNull
  public static ActivityOnlyContactSelectMultipleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnll;
      CommonBottomBtnLayout btnll = ViewBindings.findChildViewById(rootView, id);
      if (btnll == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a RelativeLayout but still contains both
      // children fails with ClassCastException rather than the missing-view exception.
      return new ActivityOnlyContactSelectMultipleBinding((RelativeLayout) rootView, btnll,
          fragmentContainer);
    }
    // id holds whichever lookup broke out of the block, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
