/*
 * Uses ButterKnife's Unbinder contract to bind UserStatusActivity's flow layout, management bar
 * and three buttons to the views with matching ids, and sets them back to null on unbind.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.flowlayout.TagFlowLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserStatusActivity_ViewBinding implements Unbinder {
  private UserStatusActivity target;

  /**
   * Searches the activity's whole window through its decor view, so the content layout must be in
   * place first.
   */
  @UiThread
  public UserStatusActivity_ViewBinding(UserStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserStatusActivity_ViewBinding(UserStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.btnMng = Utils.findRequiredViewAsType(source, R.id.btn_mng, "field 'btnMng'", LinearLayout.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'del'", QMUIRoundButton.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'edit'", QMUIRoundButton.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'add'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStatusActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowlayout = null;
    target.btnMng = null;
    target.del = null;
    target.edit = null;
    target.add = null;
  }
}
