/*
 * Fills a history video row's picture, selection mark and duration fields from its item view, and
 * clears all three on unbind. The row has to be bound before any of these fields is read.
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

public class HistoryVideoViewHolder_ViewBinding implements Unbinder {
  private HistoryVideoViewHolder target;

  @UiThread
  public HistoryVideoViewHolder_ViewBinding(HistoryVideoViewHolder target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    // The selection mark is typed as ImageView, so the view under checkbox_item_file_list must be
    // an ImageView or a subclass, not a CheckBox.
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of nulling the fields a
    // second time.
    this.target = null;

    target.ivPicture = null;
    target.checkboxItemFileList = null;
    target.tvDuration = null;
  }
}
