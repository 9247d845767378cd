/*
 * Fills GroupReadDetailActivity's tab strip tl2 and pager vp2 by looking them up under a root
 * view, and nulls both on unbind. A lookup throws if its id is missing or the view has the wrong
 * type.
 */
package com.im.vt.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.tablayout.SlidingTabLayout;
import com.im.vt.R;

public class GroupReadDetailActivity_ViewBinding implements Unbinder {
  private GroupReadDetailActivity target;

  @UiThread
  public GroupReadDetailActivity_ViewBinding(GroupReadDetailActivity target) {
    // The one-argument form searches the whole window, so the activity's content must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupReadDetailActivity_ViewBinding(GroupReadDetailActivity target, View source) {
    this.target = target;

    target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl2'", SlidingTabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'vp2'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupReadDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the null check above instead
    // of running again.
    this.target = null;

    target.tl2 = null;
    target.vp2 = null;
  }
}
