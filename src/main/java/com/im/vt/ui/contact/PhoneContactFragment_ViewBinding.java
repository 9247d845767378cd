/*
 * Binds PhoneContactFragment's index list, drop view, search field and bottom button layout from
 * the inflated layout by id, and nulls them again on unbind.
 */
package com.im.vt.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.CommonBottomBtnLayout;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public class PhoneContactFragment_ViewBinding implements Unbinder {
  private PhoneContactFragment target;

  @UiThread
  public PhoneContactFragment_ViewBinding(PhoneContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", IndexView.class);
    target.dropView = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'dropView'", DropView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.btnll = Utils.findRequiredViewAsType(source, R.id.btnll, "field 'btnll'", CommonBottomBtnLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactFragment target = this.target;
    // The binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexList = null;
    target.dropView = null;
    target.etContent = null;
    target.btnll = null;
  }
}
