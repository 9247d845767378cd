/*
 * ButterKnife binder that fills VoiceNoticeActivity's seven SettingItemView fields from its layout
 * and clears them again. The one-argument constructor looks the views up under the activity
 * window's decor view. findRequiredViewAsType throws if an id is missing or has a different type,
 * so the layout must contain all seven ids. unbind nulls every field and throws
 * IllegalStateException if called a second time, because target is cleared on the first call.
 */
package com.im.vt.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public class VoiceNoticeActivity_ViewBinding implements Unbinder {
  private VoiceNoticeActivity target;

  @UiThread
  public VoiceNoticeActivity_ViewBinding(VoiceNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceNoticeActivity_ViewBinding(VoiceNoticeActivity target, View source) {
    this.target = target;

    target.itemReceiveNewmsg = Utils.findRequiredViewAsType(source, R.id.item_receive_newmsg, "field 'itemReceiveNewmsg'", SettingItemView.class);
    target.itemReceiveVideo = Utils.findRequiredViewAsType(source, R.id.item_receive_video, "field 'itemReceiveVideo'", SettingItemView.class);
    target.itemNewmsg = Utils.findRequiredViewAsType(source, R.id.item_newmsg, "field 'itemNewmsg'", SettingItemView.class);
    target.itemVideo = Utils.findRequiredViewAsType(source, R.id.item_video, "field 'itemVideo'", SettingItemView.class);
    target.itemVibrate = Utils.findRequiredViewAsType(source, R.id.item_vibrate, "field 'itemVibrate'", SettingItemView.class);
    target.itemSoundNotify = Utils.findRequiredViewAsType(source, R.id.item_sound_notify, "field 'itemSoundNotify'", SettingItemView.class);
    target.itemSoundCalling = Utils.findRequiredViewAsType(source, R.id.item_sound_calling, "field 'itemSoundCalling'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemReceiveNewmsg = null;
    target.itemReceiveVideo = null;
    target.itemNewmsg = null;
    target.itemVideo = null;
    target.itemVibrate = null;
    target.itemSoundNotify = null;
    target.itemSoundCalling = null;
  }
}
