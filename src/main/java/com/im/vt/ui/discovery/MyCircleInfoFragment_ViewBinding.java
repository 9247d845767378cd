/*
 * Connects MyCircleInfoFragment's view fields to views in an inflated layout and releases them
 * again. The constructor looks each id up in source and casts the view to the field's type. unbind
 * clears every field and the held target, so it can succeed only once per binding.
 */
package com.im.vt.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.tablayout.SlidingTabLayout;
import com.common.component.view.HeaderViewPager;
import com.im.vt.R;
import com.im.vt.ui.view.FollowItemView;
import com.im.vt.ui.view.HeadImageView;

public class MyCircleInfoFragment_ViewBinding implements Unbinder {
  private MyCircleInfoFragment target;

  @UiThread
  public MyCircleInfoFragment_ViewBinding(MyCircleInfoFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws rather than leaving
    // the field null, and the quoted field name appears in the message.
    target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl2'", SlidingTabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'vp2'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", HeadImageView.class);
    target.fiv_like = Utils.findRequiredViewAsType(source, R.id.fiv_like, "field 'fiv_like'", FollowItemView.class);
    target.fiv_follow = Utils.findRequiredViewAsType(source, R.id.fiv_follow, "field 'fiv_follow'", FollowItemView.class);
    target.fiv_fans = Utils.findRequiredViewAsType(source, R.id.fiv_fans, "field 'fiv_fans'", FollowItemView.class);
    target.iv_private = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'iv_private'", ImageView.class);
    target.iv_notify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'iv_notify'", ImageView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    // search is typed as View, so it is found without a cast.
    target.search = Utils.findRequiredView(source, R.id.search, "field 'search'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleInfoFragment target = this.target;
    // Clearing this.target before the fields means a second unbind throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's view references. Afterwards the fragment's own null
    // checks, such as the one in onResume, see null.
    target.tl2 = null;
    target.vp2 = null;
    target.scrollableLayout = null;
    target.tv_location = null;
    target.iv_header = null;
    target.fiv_like = null;
    target.fiv_follow = null;
    target.fiv_fans = null;
    target.iv_private = null;
    target.iv_notify = null;
    target.iv_setting = null;
    target.search = null;
  }
}
