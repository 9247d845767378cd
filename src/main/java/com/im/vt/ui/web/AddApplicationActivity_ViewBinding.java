/*
 * Butter Knife binding that finds the activity's search_layout view, assigns it to the field, and
 * clears the field again on unbind.
 */
package com.im.vt.ui.web;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class AddApplicationActivity_ViewBinding implements Unbinder {
  private AddApplicationActivity target;

  @UiThread
  public AddApplicationActivity_ViewBinding(AddApplicationActivity target) {
    // Searches from the window's decor view, so the whole content of the activity is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddApplicationActivity_ViewBinding(AddApplicationActivity target, View source) {
    this.target = target;

    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddApplicationActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_layout = null;
  }
}
