/*
 * Binds the external contacts list and its search box into the fragment from the given root view,
 * and nulls both on unbind.
 */
package com.im.vt.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class ExternalContactsListFragment_ViewBinding implements Unbinder {
  private ExternalContactsListFragment target;

  @UiThread
  public ExternalContactsListFragment_ViewBinding(ExternalContactsListFragment target, View source) {
    this.target = target;

    // The list must be an EasyRecyclerView; a plain RecyclerView under this id fails the type
    // check.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EasyRecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalContactsListFragment target = this.target;
    // unbind works once per binding: the null check throws if the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.etContent = null;
  }
}
