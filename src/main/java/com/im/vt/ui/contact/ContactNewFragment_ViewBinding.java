/*
 * Binds the view fields of ContactNewFragment to views found by id under the given root. Each
 * lookup is required, so a missing id fails while the binding is being constructed. unbind nulls
 * the same fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.im.vt.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public class ContactNewFragment_ViewBinding implements Unbinder {
  private ContactNewFragment target;

  @UiThread
  public ContactNewFragment_ViewBinding(ContactNewFragment target, View source) {
    this.target = target;

    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", IndexView.class);
    target.dropView = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'dropView'", DropView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    // statusBar is looked up as a plain View, with no type check.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", ConstraintLayout.class);
    target.lookRight = Utils.findRequiredViewAsType(source, R.id.npt_look_right, "field 'lookRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactNewFragment target = this.target;
    // The target is cleared below, so this check is what makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexList = null;
    target.dropView = null;
    target.searchLayout = null;
    target.statusBar = null;
    target.ll_title = null;
    target.lookRight = null;
  }
}
