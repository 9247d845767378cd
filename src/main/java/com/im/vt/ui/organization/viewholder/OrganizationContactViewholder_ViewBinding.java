/*
 * Connects an OrganizationContactViewholder to its layout. The constructor looks up each view by
 * id in source and stores it in the holder's fields. unbind clears those fields and drops the
 * target, and it may run only once.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class OrganizationContactViewholder_ViewBinding implements Unbinder {
  private OrganizationContactViewholder target;

  @UiThread
  public OrganizationContactViewholder_ViewBinding(OrganizationContactViewholder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in the error message.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.itemTag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'itemTag'", TextView.class);
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
    target.editcontact = Utils.findRequiredViewAsType(source, R.id.editcontact, "field 'editcontact'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationContactViewholder target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.itemTag = null;
    target.checkboxItemFileList = null;
    target.editcontact = null;
  }
}
