/*
 * Binds a contact request row's avatar, name, id label and action view into the holder, and clears
 * all four on unbind, which may run once.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class ApplyContactViewholder_ViewBinding implements Unbinder {
  private ApplyContactViewholder target;

  @UiThread
  public ApplyContactViewholder_ViewBinding(ApplyContactViewholder target, View source) {
    this.target = target;

    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The id label comes from tv_vtid, a different id from the add-contact row's tv_vt_id, so each
    // layout must keep its own id.
    target.tv_bmid = Utils.findRequiredViewAsType(source, R.id.tv_vtid, "field 'tv_bmid'", TextView.class);
    // btnAdd is typed as TextView here, so a Button in the layout also passes, since Button
    // extends TextView.
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyContactViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserAvatar = null;
    target.tvName = null;
    target.tv_bmid = null;
    target.btnAdd = null;
  }
}
