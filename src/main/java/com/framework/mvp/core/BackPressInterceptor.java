/*
 * Defines a hook that lets code react to a back press; it returns a boolean.
 */
package com.framework.mvp.core;

public interface BackPressInterceptor {
    public abstract boolean onBackPressed();
}
