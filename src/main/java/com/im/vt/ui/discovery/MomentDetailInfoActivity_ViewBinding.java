/*
 * ButterKnife binding that assigns the activity's three bound views from a root view and sets them
 * back to null on unbind.
 */
package com.im.vt.ui.discovery;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public class MomentDetailInfoActivity_ViewBinding implements Unbinder {
  private MomentDetailInfoActivity target;

  @UiThread
  public MomentDetailInfoActivity_ViewBinding(MomentDetailInfoActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentDetailInfoActivity_ViewBinding(MomentDetailInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws and names the field
    // in the message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EasyRecyclerView.class);
    target.sendSimpleMsgLayout = Utils.findRequiredViewAsType(source, R.id.sendSimpleMsgLayout, "field 'sendSimpleMsgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentDetailInfoActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.recycler = null;
    target.sendSimpleMsgLayout = null;
  }
}
