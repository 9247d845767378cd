/*
 * Binds the three views GroupAitActivity uses to its fields and clears them again on unbind. Each
 * view is required, so a missing id or wrong type fails at bind time with a message naming the
 * field.
 */
package com.im.vt.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public class GroupAitActivity_ViewBinding implements Unbinder {
  private GroupAitActivity target;

  @UiThread
  public GroupAitActivity_ViewBinding(GroupAitActivity target) {
    // Uses the whole window's decor view as the root of the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAitActivity_ViewBinding(GroupAitActivity target, View source) {
    this.target = target;

    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", IndexView.class);
    target.dropView = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'dropView'", DropView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAitActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexList = null;
    target.dropView = null;
    target.etSearch = null;
  }
}
