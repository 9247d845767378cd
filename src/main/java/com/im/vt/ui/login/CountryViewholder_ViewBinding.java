/*
 * Uses ButterKnife to bind the two TextViews of CountryViewholder from the given item view, and
 * sets them to null again in unbind.
 */
package com.im.vt.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class CountryViewholder_ViewBinding implements Unbinder {
  private CountryViewholder target;

  @UiThread
  public CountryViewholder_ViewBinding(CountryViewholder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that message.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryViewholder target = this.target;
    // Because target was cleared on the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryCode = null;
    target.tvName = null;
  }
}
