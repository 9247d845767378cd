package com.framework.mvp.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Binds a view (Activity or Fragment) to its presenter and forwards the view's lifecycle to it.
 * The presenter comes from the view class's RequiresPresenter; after a state restore the one kept
 * under the saved id is reused.
 */
public class ViewHelper<PresenterType extends Presenter> {
    private static final String PRESENTER_KEY = "presenter_id";

    private final Object view;
    private PresenterType presenter;

    public ViewHelper(Object view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        String id = savedInstanceState == null ? null : savedInstanceState.getString(PRESENTER_KEY);
        if (id != null) {
            presenter = PresenterManager.getInstance().get(id);
        }
        if (presenter == null) {
            presenter = PresenterManager.getInstance().create(view);
        }
        if (presenter != null) {
            presenter.create(view, savedInstanceState);
        }
    }

    /**
     * The view's widgets exist now: the presenter gets onCreateView.
     */
    @SuppressWarnings("unchecked")
    public void onPostCreate() {
        if (presenter != null) {
            presenter.onCreateView(view);
        }
    }

    public void onActivityCreated() {
        onPostCreate();
    }

    public void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
    }

    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (presenter != null) {
            outState.putString(PRESENTER_KEY, presenter.id);
            presenter.onSave(outState);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            presenter.onResult(requestCode, resultCode, data);
        }
    }

    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroyView();
        }
    }

    /**
     * Across a configuration change the presenter is kept for the new view; otherwise it is
     * destroyed and forgotten.
     */
    public void onDestroy() {
        if (presenter == null) {
            return;
        }
        Activity activity = view instanceof Activity ? (Activity) view
                : view instanceof Fragment ? ((Fragment) view).getActivity() : null;
        if (activity != null && activity.isChangingConfigurations()) {
            presenter.detachView();
            return;
        }
        presenter.onDestroy();
        presenter.detachView();
        PresenterManager.getInstance().destroy(presenter.id);
    }

    public PresenterType getPresenter() {
        return presenter;
    }
}
