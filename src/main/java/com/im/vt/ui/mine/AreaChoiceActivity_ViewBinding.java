/*
 * Binds AreaChoiceActivity's recycler field to the EasyRecyclerView with id recycler and clears it
 * on unbind. The lookup fails at once if that view is missing or of the wrong type.
 */
package com.im.vt.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public class AreaChoiceActivity_ViewBinding implements Unbinder {
  private AreaChoiceActivity target;

  @UiThread
  public AreaChoiceActivity_ViewBinding(AreaChoiceActivity target) {
    // Looks in the whole decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaChoiceActivity_ViewBinding(AreaChoiceActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind may run once only; a second call throws.
    this.target = null;

    target.recycler = null;
  }
}
