/*
 * Presenter paired with BaseDataActivity through the RequiresPresenter annotation. Its onCreate,
 * onCreateView and onDestroyView overrides only call BasePresenter, so subclasses can override
 * them and keep that lifecycle order.
 */
package com.framework.mvp.expansion.data;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;

/**
 * 带数据的Activity对应的Presenter
 */
public class BaseDataActivityPresenter<T extends BaseDataActivity, M> extends BasePresenter<T> {


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(@NonNull T view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    public void onCreateView(@NonNull T view) {
        super.onCreateView(view);
    }


}
