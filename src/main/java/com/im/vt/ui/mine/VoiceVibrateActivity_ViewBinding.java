/*
 * ButterKnife binding that looks up both option layouts by id and assigns them to the activity's
 * fields. A missing id or wrong view type fails at bind time. unbind clears the fields and can run
 * only once.
 */
package com.im.vt.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class VoiceVibrateActivity_ViewBinding implements Unbinder {
  private VoiceVibrateActivity target;

  @UiThread
  public VoiceVibrateActivity_ViewBinding(VoiceVibrateActivity target) {
    // With no source view given, the ids are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceVibrateActivity_ViewBinding(VoiceVibrateActivity target, View source) {
    this.target = target;

    target.itemVideo = Utils.findRequiredViewAsType(source, R.id.item_video, "field 'itemVideo'", CommonOptionLayout.class);
    target.itemNewmsg = Utils.findRequiredViewAsType(source, R.id.item_newmsg, "field 'itemNewmsg'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceVibrateActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemVideo = null;
    target.itemNewmsg = null;
  }
}
