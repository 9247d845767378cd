/*
 * Looks up the avatar, name and checkbox views of a ContactViewholder row and assigns them to its
 * fields. unbind clears them again.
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

public class ContactViewholder_ViewBinding implements Unbinder {
  private ContactViewholder target;

  @UiThread
  public ContactViewholder_ViewBinding(ContactViewholder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another view type, so item_contact must keep
    // all three ids with these types.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactViewholder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.checkboxItemFileList = null;
  }
}
