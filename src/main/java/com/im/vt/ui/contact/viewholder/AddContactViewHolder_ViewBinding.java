/*
 * Binds an add-contact row's avatar, name, id label and add button into the holder, and clears all
 * four on unbind, which throws if run twice.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class AddContactViewHolder_ViewBinding implements Unbinder {
  private AddContactViewHolder target;

  @UiThread
  public AddContactViewHolder_ViewBinding(AddContactViewHolder target, View source) {
    this.target = target;

    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The field and the id are named differently, so renaming either side must keep this pairing
    // or the lookup fails.
    target.tvBmId = Utils.findRequiredViewAsType(source, R.id.tv_vt_id, "field 'tvBmId'", TextView.class);
    // Typed as Button here, so the layout's btn_add must be a Button or a subclass.
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserAvatar = null;
    target.tvName = null;
    target.tvBmId = null;
    target.btnAdd = null;
  }
}
