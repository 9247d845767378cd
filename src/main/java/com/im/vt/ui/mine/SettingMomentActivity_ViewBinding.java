/*
 * Binds the four CommonOptionLayout rows of the moment settings screen to SettingMomentActivity's
 * fields and nulls them on unbind. Every lookup is required, so binding fails when any of the four
 * ids is missing from the view tree; it must run on the UI thread after the layout is in place.
 */
package com.im.vt.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class SettingMomentActivity_ViewBinding implements Unbinder {
  private SettingMomentActivity target;

  @UiThread
  public SettingMomentActivity_ViewBinding(SettingMomentActivity target) {
    // The single-argument form searches the activity's whole window via its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMomentActivity_ViewBinding(SettingMomentActivity target, View source) {
    this.target = target;

    target.hide_moment_set = Utils.findRequiredViewAsType(source, R.id.hide_moment_set, "field 'hide_moment_set'", CommonOptionLayout.class);
    target.no_moment_set = Utils.findRequiredViewAsType(source, R.id.no_moment_set, "field 'no_moment_set'", CommonOptionLayout.class);
    target.fr_moment_set = Utils.findRequiredViewAsType(source, R.id.fr_moment_set, "field 'fr_moment_set'", CommonOptionLayout.class);
    target.show_moment_set = Utils.findRequiredViewAsType(source, R.id.show_moment_set, "field 'show_moment_set'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMomentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hide_moment_set = null;
    target.no_moment_set = null;
    target.fr_moment_set = null;
    target.show_moment_set = null;
  }
}
