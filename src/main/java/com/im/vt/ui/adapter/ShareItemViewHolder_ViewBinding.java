/*
 * Binds ShareItemViewHolder's header image and nickname text to views found by id in the given
 * item view, and unbind releases them. A required view that is missing from source or has the
 * wrong type throws while binding.
 */
package com.im.vt.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class ShareItemViewHolder_ViewBinding implements Unbinder {
  private ShareItemViewHolder target;

  @UiThread
  public ShareItemViewHolder_ViewBinding(ShareItemViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareItemViewHolder target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNickname = null;
  }
}
