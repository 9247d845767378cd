/*
 * Finds sixteen views in a ChatInfoActivity's layout by resource id and stores each one in a field
 * of that activity, then clears those fields again on unbind. One constructor searches the
 * window's decor view and passes it to the other, which accepts any root view. The binding keeps a
 * reference to the activity until unbind, and each instance allows unbind to run only once.
 */
package com.im.vt.ui.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.SettingItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChatInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value means the bindings were already cleared.
   */
  private ChatInfoActivity target;

  @UiThread
  public ChatInfoActivity_ViewBinding(ChatInfoActivity target) {
    // The decor view is the search root, so every view in the activity's window can be found; the
    // window must already have its content set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatInfoActivity_ViewBinding(ChatInfoActivity target, View source) {
    this.target = target;

    // Butter Knife's helper throws IllegalStateException when the id is missing or the view is not
    // of the given class, and the quoted field name goes into that message. Each following lookup
    // works the same way.
    target.imgUserLogo = Utils.findRequiredViewAsType(source, R.id.img_user_logo, "field 'imgUserLogo'", HeadImageView.class);
    target.imgUserAdd = Utils.findRequiredViewAsType(source, R.id.img_user_add, "field 'imgUserAdd'", HeadImageView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tlSecurityCode = Utils.findRequiredViewAsType(source, R.id.tl_security_code, "field 'tlSecurityCode'", SettingItemView.class);
    target.tlMediaManager = Utils.findRequiredViewAsType(source, R.id.tl_media_manager, "field 'tlMediaManager'", SettingItemView.class);
    target.tlSearchHistory = Utils.findRequiredViewAsType(source, R.id.tl_search_history, "field 'tlSearchHistory'", SettingItemView.class);
    target.tlChatTop = Utils.findRequiredViewAsType(source, R.id.tl_chat_top, "field 'tlChatTop'", SettingItemView.class);
    target.tlNotDisturb = Utils.findRequiredViewAsType(source, R.id.tl_not_disturb, "field 'tlNotDisturb'", SettingItemView.class);
    target.tlEncryptedEnable = Utils.findRequiredViewAsType(source, R.id.tl_encrypted_enable, "field 'tlEncryptedEnable'", SettingItemView.class);
    target.muteScreenRecord = Utils.findRequiredViewAsType(source, R.id.mute_screen_record, "field 'muteScreenRecord'", SettingItemView.class);
    target.tlReadDel = Utils.findRequiredViewAsType(source, R.id.tl_read_del, "field 'tlReadDel'", SettingItemView.class);
    target.sivReport = Utils.findRequiredViewAsType(source, R.id.siv_report, "field 'sivReport'", SettingItemView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
    target.btMsgClear = Utils.findRequiredViewAsType(source, R.id.bt_msg_clear, "field 'btMsgClear'", SettingItemView.class);
    target.cancelFollowBt = Utils.findRequiredViewAsType(source, R.id.cancel_follow_bt, "field 'cancelFollowBt'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the null check above.
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object itself
    // lives on.
    target.imgUserLogo = null;
    target.imgUserAdd = null;
    target.llUserInfo = null;
    target.tlSecurityCode = null;
    target.tlMediaManager = null;
    target.tlSearchHistory = null;
    target.tlChatTop = null;
    target.tlNotDisturb = null;
    target.tlEncryptedEnable = null;
    target.muteScreenRecord = null;
    target.tlReadDel = null;
    target.sivReport = null;
    target.activityMain = null;
    target.ptrLayout = null;
    target.btMsgClear = null;
    target.cancelFollowBt = null;
  }
}
