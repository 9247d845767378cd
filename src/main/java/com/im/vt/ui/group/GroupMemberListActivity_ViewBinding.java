/*
 * Binds GroupMemberListActivity's confirm text, search field, selected-tips text and action
 * layout, either from the window's decor view or from a given view. unbind clears the four fields
 * once.
 */
package com.im.vt.ui.group;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class GroupMemberListActivity_ViewBinding implements Unbinder {
  private GroupMemberListActivity target;

  @UiThread
  public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target, View source) {
    this.target = target;

    // btnConfirm is typed as TextView, so the layout may use a Button or any other TextView
    // subclass under btn_confirm.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.tvSelectedTips = Utils.findRequiredViewAsType(source, R.id.tv_selectedTips, "field 'tvSelectedTips'", TextView.class);
    target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListActivity target = this.target;
    // Throws on a second call, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.etContent = null;
    target.tvSelectedTips = null;
    target.rlAction = null;
  }
}
