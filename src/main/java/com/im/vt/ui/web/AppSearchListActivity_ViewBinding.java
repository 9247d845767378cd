/*
 * Puts the activity's three views from its layout into its fields, and unbind sets those fields
 * back to null. The one-argument constructor searches the window's decor view. A second unbind
 * throws because target is already cleared.
 */
package com.im.vt.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class AppSearchListActivity_ViewBinding implements Unbinder {
  private AppSearchListActivity target;

  @UiThread
  public AppSearchListActivity_ViewBinding(AppSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSearchListActivity_ViewBinding(AppSearchListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // error message names the field.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.searchBackButton = Utils.findRequiredViewAsType(source, R.id.search_back_button, "field 'searchBackButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivSearch = null;
    target.searchBackButton = null;
  }
}
