/*
 * Binds LocationSelectActivity's recycler list into its field from a root view and clears it on
 * unbind.
 */
package com.im.vt.ui.blog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public class LocationSelectActivity_ViewBinding implements Unbinder {
  private LocationSelectActivity target;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    // Uses the window's decor view as root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectActivity target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
