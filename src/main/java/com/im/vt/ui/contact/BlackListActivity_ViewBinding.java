/*
 * Binds the blacklist screen's index list and drop view into the activity, and nulls both on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches a given root.
 */
package com.im.vt.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // The decor view only holds these views after the content view is set, so binding earlier
    // fails on the first lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", IndexView.class);
    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type.
    target.dropView = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'dropView'", DropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexList = null;
    target.dropView = null;
  }
}
