/*
 * ButterKnife view binding for AddOptionActivity: it finds optionLayout in the activity's view
 * tree, assigns it to the activity's field, and clears that field again on unbind.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class AddOptionActivity_ViewBinding implements Unbinder {
  private AddOptionActivity target;

  @UiThread
  public AddOptionActivity_ViewBinding(AddOptionActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOptionActivity_ViewBinding(AddOptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or if it is not a
    // CommonOptionLayout.
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'optionLayout'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOptionActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionLayout = null;
  }
}
