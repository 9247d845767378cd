/*
 * Wires the profession, tag and postgroup views of ExternalContactCompanyViewHolder by looking
 * them up in the source view. unbind clears them again.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class ExternalContactCompanyViewHolder_ViewBinding implements Unbinder {
  private ExternalContactCompanyViewHolder target;

  @UiThread
  public ExternalContactCompanyViewHolder_ViewBinding(ExternalContactCompanyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a CommonOptionLayout, so the
    // layout must keep all three.
    target.itemProfession = Utils.findRequiredViewAsType(source, R.id.item_profession, "field 'itemProfession'", CommonOptionLayout.class);
    target.itemTag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'itemTag'", CommonOptionLayout.class);
    target.itemPostgroup = Utils.findRequiredViewAsType(source, R.id.item_postgroup, "field 'itemPostgroup'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalContactCompanyViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemProfession = null;
    target.itemTag = null;
    target.itemPostgroup = null;
  }
}
