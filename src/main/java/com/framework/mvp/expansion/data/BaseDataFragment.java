/*
 * Abstract Fragment base with an empty setData hook and a setError that by default rethrows the
 * error wrapped in a RuntimeException.
 */
package com.framework.mvp.expansion.data;

import com.framework.mvp.core.BaseFragment;
import com.framework.mvp.core.RequiresPresenter;

/**
 * 带数据的Fragment
 */
@RequiresPresenter(BaseDataFragmentPresenter.class)
public abstract class BaseDataFragment<T extends BaseDataFragmentPresenter, M> extends BaseFragment<T> {
    public void setData(M data) {

    }

    /**
     * Override this to show errors; the base version turns every call into a crash.
     */
    public void setError(Throwable error) {
        throw new RuntimeException(error);
    }
}
