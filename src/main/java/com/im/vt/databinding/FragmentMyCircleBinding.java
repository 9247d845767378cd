/*
 * Binds the fragment_my_circle layout, whose root is a HeaderViewPager containing a ViewPager.
 * bind uses the root as the scrollable layout and looks up only the pager by id, throwing a
 * NullPointerException naming that id when it is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.common.component.view.HeaderViewPager;
import com.im.vt.R;

public final class FragmentMyCircleBinding implements ViewBinding {
  @NonNull
  private final HeaderViewPager rootView;

  /**
   * The same object as rootView, exposed under the layout's name for the root.
   */
  @NonNull
  public final HeaderViewPager scrollableLayout;

  @NonNull
  public final ViewPager vp2;

  private FragmentMyCircleBinding(@NonNull HeaderViewPager rootView,
      @NonNull HeaderViewPager scrollableLayout, @NonNull ViewPager vp2) {
    this.rootView = rootView;
    this.scrollableLayout = scrollableLayout;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public HeaderViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCircleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of another type fails with
      // ClassCastException before the pager is searched for.
      HeaderViewPager scrollableLayout = (HeaderViewPager) rootView;

      id = R.id.vp_2;
      ViewPager vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      return new FragmentMyCircleBinding((HeaderViewPager) rootView, scrollableLayout, vp2);
    }
    // Only the vp_2 check can break out of the block, so the message always names R.id.vp_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
