/*
 * Binds the three CommonOptionLayout rows of the circle settings screen to SettingCircleActivity's
 * fields and clears them again on unbind. Either constructor must run on the UI thread after the
 * activity's layout is set, since every lookup is required and fails when its id is absent from
 * the view tree.
 */
package com.im.vt.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class SettingCircleActivity_ViewBinding implements Unbinder {
  private SettingCircleActivity target;

  @UiThread
  public SettingCircleActivity_ViewBinding(SettingCircleActivity target) {
    // With no source view, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCircleActivity_ViewBinding(SettingCircleActivity target, View source) {
    this.target = target;

    target.show_follow_list = Utils.findRequiredViewAsType(source, R.id.show_follow_list, "field 'show_follow_list'", CommonOptionLayout.class);
    target.show_fans_list = Utils.findRequiredViewAsType(source, R.id.show_fans_list, "field 'show_fans_list'", CommonOptionLayout.class);
    target.circle_black_list = Utils.findRequiredViewAsType(source, R.id.circle_black_list, "field 'circle_black_list'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCircleActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_follow_list = null;
    target.show_fans_list = null;
    target.circle_black_list = null;
  }
}
