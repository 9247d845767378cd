/*
 * Same shape as the multiple-select contact fragment's binding: four required lookups under the
 * source view fill ContactSelectFragment's fields, and unbind nulls them once.
 */
package com.im.vt.ui.forward.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public class ContactSelectFragment_ViewBinding implements Unbinder {
  private ContactSelectFragment target;

  @UiThread
  public ContactSelectFragment_ViewBinding(ContactSelectFragment target, View source) {
    // Stored so unbind can clear the same fragment's fields.
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EasyRecyclerView.class);
    target.dropView = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'dropView'", DropView.class);
    // indexList must be an IndexView and dropView a DropView; the lookups are independent, so
    // their order does not matter.
    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", IndexView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSelectFragment target = this.target;
    // Guards against a double unbind: the first call clears target, and later calls throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.dropView = null;
    target.indexList = null;
    target.etContent = null;
  }
}
