/*
 * Binds each view field of RedpaperFragment to its view in the inflated layout and clears them
 * again on unbind. The constructor looks up every field by id with findRequiredViewAsType, which
 * throws if a view is missing or has another type, so the layout must contain all ten ids.
 */
package com.im.vt.ui.redpaper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class RedpaperFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private RedpaperFragment target;

  @UiThread public RedpaperFragment_ViewBinding(RedpaperFragment target, View source) {
    this.target = target;

    // Field names and ids here must stay in step with the @BindView declarations in
    // RedpaperFragment.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", ClearEditText.class);
    target.edMoneyCount =
        Utils.findRequiredViewAsType(source, R.id.ed_money_count, "field 'edMoneyCount'", ClearEditText.class);
    target.llRedpaperCount =
        Utils.findRequiredViewAsType(source, R.id.ll_redpaper_count, "field 'llRedpaperCount'", LinearLayout.class);
    target.edMoneyMemberCount =
        Utils.findRequiredViewAsType(source, R.id.ed_money_member_count, "field 'edMoneyMemberCount'", TextView.class);
    target.llRedpaperMember =
        Utils.findRequiredViewAsType(source, R.id.ll_redpaper_member, "field 'llRedpaperMember'", LinearLayout.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", ClearEditText.class);
    target.tv_money_title = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tv_money_title'", TextView.class);
  }

  /**
   * A second call throws because target is already null. Nulling each field lets the fragment drop
   * its references to the destroyed views.
   */
  @Override @CallSuper public void unbind() {
    RedpaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvCommit = null;
    target.edMoney = null;
    target.edMoneyCount = null;
    target.llRedpaperCount = null;
    target.edMoneyMemberCount = null;
    target.llRedpaperMember = null;
    target.tvGroupNum = null;
    target.edContent = null;
    target.tv_money_title = null;
  }
}
