/*
 * Connects OrganizationCodeActivity's logo, name, QR image and code text to the views img_logo,
 * tv_name, iv_qr and tv_code, and clears all four fields on unbind.
 */
package com.im.vt.ui.organization;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class OrganizationCodeActivity_ViewBinding implements Unbinder {
  private OrganizationCodeActivity target;

  @UiThread
  public OrganizationCodeActivity_ViewBinding(OrganizationCodeActivity target) {
    // With only the activity given, views are looked up under its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationCodeActivity_ViewBinding(OrganizationCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type; the quoted field
    // name goes into that error message.
    target.logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'logo'", HeadImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationCodeActivity target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.name = null;
    // After this, ivQr is null, which is the case showQRCode guards against when a bitmap arrives
    // late.
    target.ivQr = null;
    target.tv_code = null;
  }
}
