/*
 * Connects the fields of CreateOrganizationActivity to the views in its layout and later clears
 * them. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form searches any root it is given. Each lookup throws an exception naming the
 * field if the id is missing or the view has another type. unbind may run only once, and the
 * fields are null afterwards.
 */
package com.im.vt.ui.organization;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class CreateOrganizationActivity_ViewBinding implements Unbinder {
  private CreateOrganizationActivity target;

  @UiThread
  public CreateOrganizationActivity_ViewBinding(CreateOrganizationActivity target) {
    // Views are found only if the activity's content view was set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrganizationActivity_ViewBinding(CreateOrganizationActivity target, View source) {
    this.target = target;

    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", HeadImageView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_btn, "field 'btn'", ShapeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrganizationActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edRemark = null;
    target.rlIcon = null;
    target.imgLogo = null;
    target.btn = null;
  }
}
