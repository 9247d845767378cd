/*
 * Activity base with an empty setData hook that may receive null, and a setError that by default
 * rethrows the error wrapped in a RuntimeException.
 */
package com.framework.mvp.expansion.data;

import androidx.annotation.Nullable;

import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.BaseActivity;

/**
 * 带数据的Activity基类
 */
@RequiresPresenter(BaseDataActivityPresenter.class)
public class BaseDataActivity<T extends BaseDataActivityPresenter, M> extends BaseActivity<T> {
    /**
     * @param data 可能为空
     */
    public void setData(@Nullable M data) {

    }

    /**
     * Subclasses must override this to handle errors; without an override, any call crashes with
     * the given error as the cause.
     */
    public void setError(Throwable error) {
        throw new RuntimeException(error);
    }
}
