package com.framework.mvp.expansion.overlay;

import com.framework.mvp.expansion.BaseActivity;

/**
 * Builds the ViewExpansionDelegate for the given activity.
 */
public interface ViewExpansionDelegateProvider {
    ViewExpansionDelegate createViewExpansionDelegate(BaseActivity activity);
}
