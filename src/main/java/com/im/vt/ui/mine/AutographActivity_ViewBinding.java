/*
 * Binds AutographActivity's autograph input (a ClearEditText) and its counter text to their layout
 * views and clears both on unbind. Each lookup fails at once when a view is missing or of the
 * wrong type.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class AutographActivity_ViewBinding implements Unbinder {
  private AutographActivity target;

  @UiThread
  public AutographActivity_ViewBinding(AutographActivity target) {
    // The decor view holds the content, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutographActivity_ViewBinding(AutographActivity target, View source) {
    this.target = target;

    target.edAutograph = Utils.findRequiredViewAsType(source, R.id.ed_autograph, "field 'edAutograph'", ClearEditText.class);
    target.counterTv = Utils.findRequiredViewAsType(source, R.id.counter_tv, "field 'counterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutographActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling fields twice.
    this.target = null;

    target.edAutograph = null;
    target.counterTv = null;
  }
}
