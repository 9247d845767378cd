/*
 * Binds the fragment_external_contacts layout, a LinearLayout root holding a SlidingTabLayout and
 * an androidx.viewpager ViewPager. inflate produces the root and passes it to bind, which finds
 * the tab strip and then the pager. The binding is created only if both are present; otherwise
 * bind throws with the missing ID's name.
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

public final class FragmentExternalContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlidingTabLayout stlTablayout;

    /**
     * Typed as the androidx.viewpager ViewPager rather than ViewPager2, so the view carrying
     * vp_myfile must be that class.
     */
    @NonNull
    public final ViewPager vpMyfile;

    private FragmentExternalContactsBinding(@NonNull LinearLayout rootView,
            @NonNull SlidingTabLayout stlTablayout, @NonNull ViewPager vpMyfile) {
        this.rootView = rootView;
        this.stlTablayout = stlTablayout;
        this.vpMyfile = vpMyfile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExternalContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExternalContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so bind always receives the layout root; attaching,
        // when requested, is done by addView.
        View root = inflater.inflate(R.layout.fragment_external_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExternalContactsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // stl_tablayout is checked before vp_myfile, so a layout lacking both reports
        // stl_tablayout.
        missingId: {
            id = R.id.stl_tablayout;
            SlidingTabLayout stlTablayout = ViewBindings.findChildViewById(rootView, id);
            if (stlTablayout == null) {
                break missingId;
            }

            id = R.id.vp_myfile;
            ViewPager vpMyfile = ViewBindings.findChildViewById(rootView, id);
            if (vpMyfile == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new FragmentExternalContactsBinding((LinearLayout) rootView, stlTablayout,
                    vpMyfile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
