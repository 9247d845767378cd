package com.im.vt.ui.old;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.framework.mvp.R;
import com.framework.mvp.core.Presenter;
import com.framework.mvp.expansion.NavigationBarActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's title-bar screen: a NavigationBarActivity whose @BindView/@OnClick members are bound
 * by ButterKnife as soon as the body from onCreateView is in place, so they are usable in every
 * hook that runs after it and right after super.onCreate.
 */
public class BaseNavigationBarActivity<T extends Presenter> extends NavigationBarActivity<T> {

    // Kept for the activity's lifetime: subclasses still touch bound views after super.onDestroy.
    private Unbinder unbinder;

    @Override
    public void setupNavigationBar(View rootView) {
        super.setupNavigationBar(rootView);
        View content = rootView.findViewById(R.id.fragment_content);
        if (content instanceof ViewGroup) {
            ((ViewGroup) content).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    bindViews();
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }
}
