/*
 * Binds the four radio views of LastOnlineTimeActivity by id into its fields and clears them again
 * on unbind. The one-argument constructor looks the views up under the activity's window decor
 * view, and findRequiredViewAsType throws if an id is missing or has the wrong type.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class LastOnlineTimeActivity_ViewBinding implements Unbinder {
  private LastOnlineTimeActivity target;

  @UiThread
  public LastOnlineTimeActivity_ViewBinding(LastOnlineTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LastOnlineTimeActivity_ViewBinding(LastOnlineTimeActivity target, View source) {
    this.target = target;

    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.allBtn = Utils.findRequiredViewAsType(source, R.id.online_all, "field 'allBtn'", RadioButton.class);
    target.contactBtn = Utils.findRequiredViewAsType(source, R.id.online_contact, "field 'contactBtn'", RadioButton.class);
    target.noBtn = Utils.findRequiredViewAsType(source, R.id.online_no, "field 'noBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastOnlineTimeActivity target = this.target;
    // A second unbind call fails here because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.allBtn = null;
    target.contactBtn = null;
    target.noBtn = null;
  }
}
