package com.im.vt.ui.discovery;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

/**
 * ButterKnife binding for PushMomentAuthActivity. Each lookup throws if its id is missing or has
 * the wrong type.
 */
public class PushMomentAuthActivity_ViewBinding implements Unbinder {
  private PushMomentAuthActivity target;

  @UiThread
  public PushMomentAuthActivity_ViewBinding(PushMomentAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMomentAuthActivity_ViewBinding(PushMomentAuthActivity target, View source) {
    this.target = target;

    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.publicBtn = Utils.findRequiredViewAsType(source, R.id.push_moment_auth_public, "field 'publicBtn'", RadioButton.class);
    target.privateBtn = Utils.findRequiredViewAsType(source, R.id.push_moment_auth_pri, "field 'privateBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMomentAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.radio = null;
    target.publicBtn = null;
    target.privateBtn = null;
  }
}
