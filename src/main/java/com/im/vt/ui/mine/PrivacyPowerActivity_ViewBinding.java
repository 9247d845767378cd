/*
 * Butter Knife binding for PrivacyPowerActivity: it finds the six option rows under a root view
 * and stores them in the activity's fields, and unbind() clears them again. The one-argument
 * constructor searches the window's decor view, so the activity's layout must be in place before
 * binding.
 */
package com.im.vt.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class PrivacyPowerActivity_ViewBinding implements Unbinder {
  private PrivacyPowerActivity target;

  @UiThread
  public PrivacyPowerActivity_ViewBinding(PrivacyPowerActivity target) {
    // Uses the whole window as the search root, so the required ids must already be in the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPowerActivity_ViewBinding(PrivacyPowerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a CommonOptionLayout, naming the
    // field in the error.
    target.onlineTimeView = Utils.findRequiredViewAsType(source, R.id.mine_last_online_time, "field 'onlineTimeView'", CommonOptionLayout.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'phoneView'", CommonOptionLayout.class);
    target.addContactView = Utils.findRequiredViewAsType(source, R.id.mine_add_contact, "field 'addContactView'", CommonOptionLayout.class);
    target.mine_screenshot = Utils.findRequiredViewAsType(source, R.id.mine_screenshot, "field 'mine_screenshot'", CommonOptionLayout.class);
    target.mine_moment = Utils.findRequiredViewAsType(source, R.id.mine_moment, "field 'mine_moment'", CommonOptionLayout.class);
    target.mine_circle = Utils.findRequiredViewAsType(source, R.id.mine_circle, "field 'mine_circle'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPowerActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its view references after unbinding.
    target.onlineTimeView = null;
    target.phoneView = null;
    target.addContactView = null;
    target.mine_screenshot = null;
    target.mine_moment = null;
    target.mine_circle = null;
  }
}
