/*
 * Looks up MediaSelectFragment's views in its root view and stores them in the fragment's fields,
 * then nulls them on unbind. All lookups are required, and a missing id or wrong view class throws
 * IllegalStateException naming the field. A second unbind throws because target is already null.
 */
package com.im.vt.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.R;

public class MediaSelectFragment_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which uses that to reject a repeated call.
   */
  private MediaSelectFragment target;

  @UiThread
  public MediaSelectFragment_ViewBinding(MediaSelectFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'complete'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // root and ll_title are taken as plain View, with no class check.
    target.root = Utils.findRequiredView(source, R.id.ll_root, "field 'root'");
    target.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    // Must be a ShapeRelativeLayout; a plain RelativeLayout at this id fails the class check.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", ShapeRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refreshLayout = null;
    target.complete = null;
    target.title = null;
    target.root = null;
    target.ll_title = null;
    target.icon = null;
    target.rl = null;
  }
}
