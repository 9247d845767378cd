/*
 * Binds SearchMsgViewholder's avatar, title and message fields to views in item_search_msg by id
 * and clears them on unbind. It is created through ButterKnife.bind in the holder's constructor.
 */
package com.im.vt.ui.search.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class SearchMsgViewholder_ViewBinding implements Unbinder {
  private SearchMsgViewholder target;

  @UiThread
  public SearchMsgViewholder_ViewBinding(SearchMsgViewholder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if an id is missing or the view has another type.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.itemmsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'itemmsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMsgViewholder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.itemmsg = null;
  }
}
