/*
 * ButterKnife binding for the contact row: the constructor resolves five required views by id and
 * type and writes them into the holder's fields, and unbind nulls each of them plus the target.
 * Because the target is cleared first, a second unbind throws IllegalStateException.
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

public class OrganizationContactSelectViewholder_ViewBinding implements Unbinder {
  private OrganizationContactSelectViewholder target;

  @UiThread
  public OrganizationContactSelectViewholder_ViewBinding(OrganizationContactSelectViewholder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another class, so the layout must
    // keep all five ids with these types.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.itemTag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'itemTag'", TextView.class);
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
    target.editcontact = Utils.findRequiredViewAsType(source, R.id.editcontact, "field 'editcontact'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationContactSelectViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.itemTag = null;
    target.checkboxItemFileList = null;
    target.editcontact = null;
  }
}
