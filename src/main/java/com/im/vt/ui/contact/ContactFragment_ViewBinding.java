/*
 * Binds the contact screen's drop view, search box and index list into the fragment, and clears
 * them on unbind. A fragment has no window of its own, so only the form that takes a root view
 * exists.
 */
package com.im.vt.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * source must be the fragment's inflated root; passing a view outside it makes the first lookup
   * fail.
   */
  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    target.dropView = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'dropView'", DropView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", IndexView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, the target stays null, so a second unbind throws rather than touching the
    // fragment again.
    this.target = null;

    target.dropView = null;
    target.etContent = null;
    target.indexList = null;
  }
}
