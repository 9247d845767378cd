/*
 * Connects DataStorageActivity's view fields to the inflated layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in the given source and assigns the matching field, failing through the findRequired calls when
 * a view is absent or has the wrong type. unbind nulls the target first, so a second call throws.
 */
package com.im.vt.ui.mine.settings.general;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public class DataStorageActivity_ViewBinding implements Unbinder {
  private DataStorageActivity target;

  @UiThread
  public DataStorageActivity_ViewBinding(DataStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataStorageActivity_ViewBinding(DataStorageActivity target, View source) {
    this.target = target;

    target.vgStorage = Utils.findRequiredView(source, R.id.vg_storage, "field 'vgStorage'");
    target.vgMediaFile = Utils.findRequiredView(source, R.id.vg_media_file, "field 'vgMediaFile'");
    target.clearCacheView = Utils.findRequiredViewAsType(source, R.id.item_clear_cache, "field 'clearCacheView'", SettingItemView.class);
    target.clearChatMsgView = Utils.findRequiredViewAsType(source, R.id.item_clear_chatmsg, "field 'clearChatMsgView'", SettingItemView.class);
    target.downloadMobile = Utils.findRequiredViewAsType(source, R.id.mine_data_download_with_mobile, "field 'downloadMobile'", SettingItemView.class);
    target.downloadWife = Utils.findRequiredViewAsType(source, R.id.mine_data_download_with_wife, "field 'downloadWife'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataStorageActivity target = this.target;
    // Only the first unbind succeeds; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgStorage = null;
    target.vgMediaFile = null;
    target.clearCacheView = null;
    target.clearChatMsgView = null;
    target.downloadMobile = null;
    target.downloadWife = null;
  }
}
