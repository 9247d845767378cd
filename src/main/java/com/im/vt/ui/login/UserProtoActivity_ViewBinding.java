/*
 * Uses ButterKnife to bind UserProtoActivity's WebView and clears it again in unbind.
 */
package com.im.vt.ui.login;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class UserProtoActivity_ViewBinding implements Unbinder {
  private UserProtoActivity target;

  @UiThread
  public UserProtoActivity_ViewBinding(UserProtoActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProtoActivity_ViewBinding(UserProtoActivity target, View source) {
    this.target = target;

    // Throws, naming webView, if the id is absent or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProtoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
