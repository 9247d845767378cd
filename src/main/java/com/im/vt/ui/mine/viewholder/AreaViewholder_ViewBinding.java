/*
 * Binds an area row's icon, name and selection label onto an AreaViewholder and clears them on
 * unbind.
 */
package com.im.vt.ui.mine.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class AreaViewholder_ViewBinding implements Unbinder {
  private AreaViewholder target;

  /**
   * Only a constructor taking an explicit source exists, since a view holder has no window; source
   * is the root the ids are searched under, such as the row's item view.
   */
  @UiThread
  public AreaViewholder_ViewBinding(AreaViewholder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSlect = Utils.findRequiredViewAsType(source, R.id.tv_slect, "field 'tvSlect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvSlect = null;
  }
}
