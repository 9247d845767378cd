/*
 * Binds the activity_group_read layout, a LinearLayout root holding a SlidingTabLayout and a
 * ViewPager, both required. inflate builds the tree and passes it to bind. bind looks up the tab
 * layout first and then the pager, and throws with the name of the first one missing.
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
import androidx.viewpager.widget.ViewPager;

import com.common.component.tablayout.SlidingTabLayout;
import com.im.vt.R;

public final class ActivityGroupReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tl2;

  @NonNull
  public final ViewPager vp2;

  /**
   * Private, so a binding exists only after both views have been found.
   */
  private ActivityGroupReadBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tl2, @NonNull ViewPager vp2) {
    this.rootView = rootView;
    this.tl2 = tl2;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes root the layout's own top view. Attaching is manual and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ID tl_2 maps to the field tl2. If the tab layout is missing, the pager is never looked
      // up.
      id = R.id.tl_2;
      SlidingTabLayout tl2 = ViewBindings.findChildViewById(rootView, id);
      if (tl2 == null) {
        break missingId;
      }

      // Reached only when tl_2 was found. A null here leaves id as R.id.vp_2 for the message.
      id = R.id.vp_2;
      ViewPager vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other top element throws ClassCastException.
      return new ActivityGroupReadBinding((LinearLayout) rootView, tl2, vp2);
    }
    // Example: with vp_2 absent, the exception names com.im.vt:id/vp_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
