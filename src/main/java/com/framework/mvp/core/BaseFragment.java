/*
 * Fragment base class that builds its view from a layout resource or from getFragmentView, passes
 * lifecycle callbacks to a ViewHelper that supplies the presenter, and calls loadData lazily.
 * Three flags gate loadData: isPrepared becomes true in onCreateView and isVisible in onResume, so
 * the first load happens on the first resume after the view exists, and isFirstLoad then blocks
 * later resumes. The hidden state is saved to and restored from the instance bundle. Rx
 * subscriptions registered through addDisposable are cleared when the view is destroyed.
 */
package com.framework.mvp.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.expansion.overlay.ViewExpansionDelegate;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment<PresenterType extends Presenter> extends Fragment {
    private CompositeDisposable mDisposable;
    /**
     * Starts true so one load can happen; setFirstLoad(true) re-arms it for the next resume.
     */
    protected boolean isFirstLoad = true;
    /**
     * Set true in onResume and false in onPause, so it follows the resumed state rather than what
     * the user sees.
     */
    protected boolean isVisible;
    protected boolean isPrepared = false;

    private ViewHelper<PresenterType> helper = new ViewHelper<>(this);

    public View getFragmentView(ViewGroup container) {
        return null;
    }

    public abstract int getFragmentLayout();

    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.onCreate(savedInstanceState);
        LogUtil.d("Fragment --> " + this.getClass().getName());
        // restore the saved hidden or visible state
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_FRAGMENT");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = getFragmentView(container);
        // A non-zero layout id wins over getFragmentView, though getFragmentView is still called;
        // with id 0 its result is returned, which may be null.
        if (getFragmentLayout() != 0) {
            layoutView = inflater.inflate(getFragmentLayout(), container, false);
        }
        isPrepared = true;
        initView(layoutView);
        // isVisible is still false on first creation, so this call loads nothing; the load waits
        // for onResume.
        onVisible();
        initData();
        return layoutView;
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public final <E extends View> E viewId(@NonNull View view, @IdRes int id) {
        return view.findViewById(id);
    }

    public final <E extends View> E $(@NonNull View view, @IdRes int id) {
        return view.findViewById(id);
    }

    /**
     * Returns null when the fragment is detached or its activity is not a BaseActivity, so callers
     * must check.
     */
    public final ViewExpansionDelegate getExpansion() {
        ViewExpansionDelegate delegate = null;
        if (getActivity() instanceof BaseActivity) {
            delegate = ((BaseActivity) getActivity()).getExpansion();
        }
        return delegate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        helper.onActivityCreated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // First resume: isFirstLoad, isVisible and isPrepared are all true, so loadData runs and
        // isFirstLoad turns false; later resumes skip it.
        onVisible();
        helper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
        onInvisible();
        helper.onPause();
    }

    private void onVisible() {
        if (isFirstLoad && isVisible && isPrepared) {
            loadData();
            isFirstLoad = false;
        }
    }

    public void onInvisible() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.onSaveInstanceState(outState);
        // save fragment hidden or visible state;
        boolean isSupportHidden = isHidden();
        outState.putBoolean("STATE_SAVE_FRAGMENT", isSupportHidden);
    }

    @Override
    public void onDestroyView() {
        // Clears subscriptions before the helper and super tear the view down, so callbacks stop
        // reaching released views; clear() keeps the composite usable for the next view.
        releaseDisposable();
        helper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.onDestroy();
    }

    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    public PresenterType getPresenter() {
        return helper.getPresenter();
    }

    /**
     * Creates the composite on first use; a null disposable still creates it but adds nothing.
     */
    public void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        if (disposable != null) {
            mDisposable.add(disposable);
        }
    }

    private void releaseDisposable() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

}
