/*
 * Assigns the label and edit views of ExternalContactFieldViewHolder from the source view, and
 * nulls them in unbind.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class ExternalContactFieldViewHolder_ViewBinding implements Unbinder {
  private ExternalContactFieldViewHolder target;

  @UiThread
  public ExternalContactFieldViewHolder_ViewBinding(ExternalContactFieldViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if view_common_edit lacks the id or the view has another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'clearEditText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalContactFieldViewHolder target = this.target;
    // unbind may run only once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.clearEditText = null;
  }
}
