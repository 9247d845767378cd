/*
 * Presenter paired with BaseDataFragment; its onCreateView and onDestroyView overrides only
 * delegate to BasePresenter, leaving them open for subclasses.
 */
package com.framework.mvp.expansion.data;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;

/**
 * 带数据的Fragment对应的Presenter
 */
public class BaseDataFragmentPresenter<T extends BaseDataFragment, M> extends BasePresenter<T> {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateView(@NonNull T view) {
        super.onCreateView(view);
    }

}
