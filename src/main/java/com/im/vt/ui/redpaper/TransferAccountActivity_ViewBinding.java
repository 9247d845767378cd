/*
 * Binds the commit and name texts, header image and money input of the transfer screen to the
 * activity's fields, and clears them on unbind.
 */
package com.im.vt.ui.redpaper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class TransferAccountActivity_ViewBinding implements Unbinder {
  private TransferAccountActivity target;

  @UiThread
  public TransferAccountActivity_ViewBinding(TransferAccountActivity target) {
    // With only the activity given, the window's decor view is searched, so this must run after
    // the content view is set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAccountActivity_ViewBinding(TransferAccountActivity target, View source) {
    this.target = target;

    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    // edMoney must be a ClearEditText in the layout, or the lookup throws.
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind fails at the check above.
    this.target = null;

    target.tvCommit = null;
    target.tvName = null;
    target.ivHeader = null;
    target.edMoney = null;
  }
}
