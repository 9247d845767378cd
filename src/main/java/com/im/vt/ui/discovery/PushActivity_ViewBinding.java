/*
 * Butter Knife binding for PushActivity: the constructor looks up each required view by id in the
 * given root and assigns it to the activity's field, and unbind sets those fields back to null.
 * The one-argument constructor uses the window's decor view as the root.
 */
package com.im.vt.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public class PushActivity_ViewBinding implements Unbinder {
  private PushActivity target;

  @UiThread
  public PushActivity_ViewBinding(PushActivity target) {
    // Delegates with the decor view as root, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushActivity_ViewBinding(PushActivity target, View source) {
    this.target = target;

    // findRequiredView throws if an id is absent, naming the field in its message, so a layout
    // without one of these ids fails at bind time.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mention = Utils.findRequiredViewAsType(source, R.id.iv_msg_it, "field 'mention'", ImageView.class);
    target.btRemove = Utils.findRequiredViewAsType(source, R.id.bt_remove, "field 'btRemove'", ShapeButton.class);
    target.llBt = Utils.findRequiredViewAsType(source, R.id.bt_ll, "field 'llBt'", LinearLayout.class);
    target.ivMsgImage = Utils.findRequiredViewAsType(source, R.id.iv_msg_image, "field 'ivMsgImage'", ImageView.class);
    target.push = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'push'", TextView.class);
    target.ivMsgImg = Utils.findRequiredViewAsType(source, R.id.iv_msg_img, "field 'ivMsgImg'", ImageView.class);
    target.panelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mention = null;
    target.btRemove = null;
    target.llBt = null;
    target.ivMsgImage = null;
    target.push = null;
    target.ivMsgImg = null;
    target.panelRoot = null;
  }
}
