/*
 * Creates presenters by reflection from the RequiresPresenter annotation on a view class.
 */
package com.framework.mvp.core;

public class PresenterBuilder {
  @SuppressWarnings("unchecked")
  public static <PresenterType extends Presenter> PresenterType fromViewClass(Class<?> cls) {
    RequiresPresenter rp = cls.getAnnotation(RequiresPresenter.class);
    if (rp == null) {
      return null; // no presenter required
    }
    Class<? extends Presenter> presenterClass = rp.value();
    // Needs an accessible no-argument constructor; reflection failures are rethrown unchecked.
    // Through @Inherited, subclasses of an annotated class also get a presenter.
    try {
      return (PresenterType) presenterClass.newInstance();
    } catch (InstantiationException exception) {
      throw new RuntimeException(exception);
    } catch (IllegalAccessException exception) {
      throw new RuntimeException(exception);
    }
  }
}
