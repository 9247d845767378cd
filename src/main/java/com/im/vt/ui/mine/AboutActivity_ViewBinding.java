/*
 * Fills AboutActivity's view fields from its layout and empties them again through ButterKnife's
 * Unbinder. The constructor looks up each id under the source view and fails at once if a view is
 * missing or of the wrong type. unbind clears the same fields and works only once.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searching the window's decor view requires the activity's content view to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    // The field named mTvPrivacyPolicyAbs is bound to the tv_user_agreement view.
    target.mTvPrivacyPolicyAbs = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvPrivacyPolicyAbs'", TextView.class);
    target.mIcpNumber = Utils.findRequiredViewAsType(source, R.id.icp_number, "field 'mIcpNumber'", TextView.class);
    target.checkUpdateItem = Utils.findRequiredViewAsType(source, R.id.siv_check_version, "field 'checkUpdateItem'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws; dropping target first means this object no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTvPrivacyPolicy = null;
    target.mTvPrivacyPolicyAbs = null;
    target.mIcpNumber = null;
    target.checkUpdateItem = null;
  }
}
