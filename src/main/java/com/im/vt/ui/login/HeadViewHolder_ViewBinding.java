/*
 * Uses ButterKnife to fill HeadViewHolder's avatar image, loading view and change text from the
 * given view, and nulls those three fields in unbind.
 */
package com.im.vt.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.LoadingView;

public class HeadViewHolder_ViewBinding implements Unbinder {
  private HeadViewHolder target;

  @UiThread
  public HeadViewHolder_ViewBinding(HeadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the found view is not of the
    // given class.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.change_tv, "field 'changeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.ivHeader = null;
    target.loadingView = null;
    target.changeTv = null;
  }
}
