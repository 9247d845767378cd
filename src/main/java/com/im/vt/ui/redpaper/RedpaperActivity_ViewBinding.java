/*
 * Binds the tab strip and view pager of RedpaperActivity by looking up their ids in a view tree,
 * and clears both fields again on unbind. The one-argument constructor uses the activity's decor
 * view as that tree. unbind may run only once, because it nulls the target and throws on a second
 * call.
 */
package com.im.vt.ui.redpaper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.tablayout.SlidingTabLayout;
import com.im.vt.R;

public class RedpaperActivity_ViewBinding implements Unbinder {
  private RedpaperActivity target;

  @UiThread
  public RedpaperActivity_ViewBinding(RedpaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedpaperActivity_ViewBinding(RedpaperActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here with that field name.
    target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl2'", SlidingTabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'vp2'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedpaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl2 = null;
    target.vp2 = null;
  }
}
