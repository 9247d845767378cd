/*
 * Binds LocationSearchActivity's result list, search field and back button from a root view into
 * its fields, and clears them on unbind.
 */
package com.im.vt.ui.blog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  @UiThread
  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    // Takes the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSearchActivity_ViewBinding(LocationSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", EasyRecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.search_back_button, "field 'back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etContent = null;
    target.back = null;
  }
}
