/*
 * Binds the header image and the content, time, money and tv_best texts of a row to the holder's
 * fields, and clears all five on unbind.
 */
package com.im.vt.ui.redpaper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class RedpaperViewHolder_ViewBinding implements Unbinder {
  private RedpaperViewHolder target;

  @UiThread
  public RedpaperViewHolder_ViewBinding(RedpaperViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source, the row view; a missing id or a view of another type makes it
    // throw, so the layout must hold all five.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv_best = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tv_best'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedpaperViewHolder target = this.target;
    // Unbinding twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tv_best = null;
  }
}
