/*
 * Names the presenter class PresenterBuilder creates for a view; runtime retention lets
 * getAnnotation read it.
 */
package com.framework.mvp.core;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiresPresenter {
  Class<? extends Presenter> value();
}
