/*
 * Binds the fragment_overall_search layout, whose RelativeLayout root holds two LinearLayouts, a
 * SmartRefreshLayout and a TextView. The inflate overloads create the views and then call bind.
 * bind looks each id up under the root and constructs the holder only once all four are found.
 * Otherwise it throws with the name of the missing id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOverallSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baselinear;

  @NonNull
  public final LinearLayout emptylay;

  @NonNull
  public final SmartRefreshLayout ptrLayout;

  @NonNull
  public final TextView tvTips;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private FragmentOverallSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baselinear, @NonNull LinearLayout emptylay,
      @NonNull SmartRefreshLayout ptrLayout, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.baselinear = baselinear;
    this.emptylay = emptylay;
    this.ptrLayout = ptrLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverallSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverallSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, and parent must
    // be non-null whenever it is true.
    View root = inflater.inflate(R.layout.fragment_overall_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverallSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each id is stored before its lookup so the break leaves it behind; for example, if
    // baselinear and emptylay are found but ptr_layout is not, id holds R.id.ptr_layout and
    // tv_tips is never searched for.
    missingId: {
      id = R.id.baselinear;
      LinearLayout baselinear = ViewBindings.findChildViewById(rootView, id);
      if (baselinear == null) {
        break missingId;
      }

      id = R.id.emptylay;
      LinearLayout emptylay = ViewBindings.findChildViewById(rootView, id);
      if (emptylay == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SmartRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's root type; a different root throws
      // ClassCastException instead of the missing-view error.
      return new FragmentOverallSearchBinding((RelativeLayout) rootView, baselinear, emptylay,
          ptrLayout, tvTips);
    }
    // getResourceName turns the int id into its package:type/entry text for the message, which is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
