/*
 * Holds typed references to the views of the fragment_discovery layout: the plain View statusBar,
 * two ImageViews, a SlidingTabLayout and a ViewPager2. Either inflate overload ends in bind, which
 * resolves the five children in a fixed order and only then builds the instance. If a child is
 * missing, bind instead throws with that ID's name. The fields are final, so a binding reflects
 * one inflated hierarchy for its whole life.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.component.tablayout.SlidingTabLayout;
import com.im.vt.R;

public final class FragmentDiscoveryBinding implements ViewBinding {
    /**
     * Root of the hierarchy; bind requires a ConstraintLayout, and its cast fails with
     * ClassCastException otherwise.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Declared as a plain View, so bind accepts any view type that carries the status_bar ID.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentDiscoveryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
            @NonNull ImageView ivSearch, @NonNull View statusBar,
            @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root. A supplied parent only
        // contributes layout params, and attaching happens separately through addView.
        View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null result breaks out with id set to the lookup that failed, which skips the
        // constructor. For example, a layout lacking view_pager passes the first four checks and
        // reports view_pager.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentDiscoveryBinding((ConstraintLayout) rootView, ivMore, ivSearch,
                    statusBar, tabLayout, viewPager);
        }
        // Resolves the failing ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
