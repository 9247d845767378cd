/*
 * Binds the four views of MessageHistoryViewHolder: the constructor looks each one up in source by
 * id and stores it in the holder's field, and unbind sets them back to null.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class MessageHistoryViewHolder_ViewBinding implements Unbinder {
  private MessageHistoryViewHolder target;

  @UiThread
  public MessageHistoryViewHolder_ViewBinding(MessageHistoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.ivItemFileSelectLeft = Utils.findRequiredViewAsType(source, R.id.iv_item_file_select_left, "field 'ivItemFileSelectLeft'", ImageView.class);
    target.tvItemFileList = Utils.findRequiredViewAsType(source, R.id.tv_item_file_list, "field 'tvItemFileList'", TextView.class);
    target.tvItemFileListDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_file_list_desc, "field 'tvItemFileListDesc'", TextView.class);
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHistoryViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemFileSelectLeft = null;
    target.tvItemFileList = null;
    target.tvItemFileListDesc = null;
    target.checkboxItemFileList = null;
  }
}
