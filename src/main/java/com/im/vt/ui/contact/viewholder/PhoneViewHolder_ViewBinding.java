/*
 * Looks up a PhoneViewHolder's views in its item view and stores them in the holder's fields, then
 * clears those fields again on unbind. The constructor does every lookup at once. Each lookup is
 * required: a missing id, or a view of a different class, makes ButterKnife's Utils throw
 * IllegalStateException with a message naming the field. unbind nulls the held target first, so a
 * second call throws.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class PhoneViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as bindings already cleared.
   */
  private PhoneViewHolder target;

  @UiThread
  public PhoneViewHolder_ViewBinding(PhoneViewHolder target, View source) {
    this.target = target;

    // The view is cast to HeadImageView, so a layout that puts a plain ImageView at
    // img_user_avatar fails here rather than later.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_vtid, "field 'phone'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserAvatar = null;
    target.tvName = null;
    target.phone = null;
    target.btnAdd = null;
    target.checkboxItemFileList = null;
  }
}
