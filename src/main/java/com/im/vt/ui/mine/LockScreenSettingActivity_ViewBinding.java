/*
 * Binds the two SettingItemView fields of LockScreenSettingActivity by id and nulls them on
 * unbind. Lookups default to the window decor view, and a missing or mistyped view throws during
 * binding.
 */
package com.im.vt.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public class LockScreenSettingActivity_ViewBinding implements Unbinder {
  private LockScreenSettingActivity target;

  @UiThread
  public LockScreenSettingActivity_ViewBinding(LockScreenSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockScreenSettingActivity_ViewBinding(LockScreenSettingActivity target, View source) {
    this.target = target;

    target.itemLockPatten = Utils.findRequiredViewAsType(source, R.id.item_lock_patten, "field 'itemLockPatten'", SettingItemView.class);
    target.itemEditLockPatten = Utils.findRequiredViewAsType(source, R.id.item_edit_lock_patten, "field 'itemEditLockPatten'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockScreenSettingActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLockPatten = null;
    target.itemEditLockPatten = null;
  }
}
