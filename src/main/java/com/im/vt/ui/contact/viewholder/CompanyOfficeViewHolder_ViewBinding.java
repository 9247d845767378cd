/*
 * Wires the three view fields of CompanyOfficeViewHolder by looking each id up in the source view
 * and casting it. unbind nulls those fields again.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class CompanyOfficeViewHolder_ViewBinding implements Unbinder {
  private CompanyOfficeViewHolder target;

  @UiThread
  public CompanyOfficeViewHolder_ViewBinding(CompanyOfficeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so renaming
    // an id in the layout without updating this code fails at bind time.
    target.itemCompany = Utils.findRequiredViewAsType(source, R.id.item_company, "field 'itemCompany'", CommonOptionLayout.class);
    target.itemOffice = Utils.findRequiredViewAsType(source, R.id.item_office, "field 'itemOffice'", LinearLayout.class);
    target.itemPostGroup = Utils.findRequiredViewAsType(source, R.id.item_postgroup, "field 'itemPostGroup'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyOfficeViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCompany = null;
    target.itemOffice = null;
    target.itemPostGroup = null;
  }
}
