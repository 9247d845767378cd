/*
 * Adds nothing to Presenter; only passes the view type through.
 */
package com.framework.mvp.expansion;

import com.framework.mvp.core.Presenter;

public class BasePresenter<T> extends Presenter<T> {

}
