/*
 * Connects the nine annotated fields of CreateSubActivity to views by id: the name field, the
 * manager and parent rows, three switches, the update and create sections and the delete button.
 * Each lookup throws an exception naming the field if the id is missing or has another type. The
 * searched layout must therefore hold all nine views, even though onCreate hides one section.
 * unbind sets every field to null, and the activity must not use them after that.
 */
package com.im.vt.ui.organization;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.common.component.view.OptionItemView;
import com.im.vt.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CreateSubActivity_ViewBinding implements Unbinder {
  private CreateSubActivity target;

  @UiThread
  public CreateSubActivity_ViewBinding(CreateSubActivity target) {
    // Searching the decor view finds views only once the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSubActivity_ViewBinding(CreateSubActivity target, View source) {
    this.target = target;

    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", ClearEditText.class);
    target.itemMng = Utils.findRequiredViewAsType(source, R.id.item_mng, "field 'itemMng'", OptionItemView.class);
    target.itemOr = Utils.findRequiredViewAsType(source, R.id.item_or, "field 'itemOr'", OptionItemView.class);
    target.itemAutoCreateGroup = Utils.findRequiredViewAsType(source, R.id.item_autoCreateGroup, "field 'itemAutoCreateGroup'", SwitchButton.class);
    target.itemUdate = Utils.findRequiredViewAsType(source, R.id.item_update, "field 'itemUdate'", LinearLayout.class);
    target.itemCreate = Utils.findRequiredViewAsType(source, R.id.item_create, "field 'itemCreate'", LinearLayout.class);
    target.itemHide = Utils.findRequiredViewAsType(source, R.id.item_hide, "field 'itemHide'", SwitchButton.class);
    target.itemRestrict = Utils.findRequiredViewAsType(source, R.id.item_restrict, "field 'itemRestrict'", SwitchButton.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'del'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSubActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.itemMng = null;
    target.itemOr = null;
    target.itemAutoCreateGroup = null;
    target.itemUdate = null;
    target.itemCreate = null;
    target.itemHide = null;
    target.itemRestrict = null;
    target.del = null;
  }
}
