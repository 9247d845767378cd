/*
 * Connects ExternalContactsViewHolder to its row views. The constructor looks up each of the four
 * views by id in source and stores it in the holder's matching field, and unbind clears those
 * fields again.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class ExternalContactsViewHolder_ViewBinding implements Unbinder {
  private ExternalContactsViewHolder target;

  @UiThread
  public ExternalContactsViewHolder_ViewBinding(ExternalContactsViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw, naming the quoted field in
    // the message.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'ivPicture'", HeadImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'add'", ShapeButton.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'tagLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalContactsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.ivPicture = null;
    target.name = null;
    target.add = null;
    target.tagLayout = null;
  }
}
