/*
 * ButterKnife binding that finds the rv_types RecyclerView in the given view, or in the window's
 * decor view, and stores it in the activity's rvTypes field. unbind clears that field and releases
 * the activity.
 */
package com.im.vt.ui.favorite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class FavoritesListActivity_ViewBinding implements Unbinder {
  private FavoritesListActivity target;

  @UiThread
  public FavoritesListActivity_ViewBinding(FavoritesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesListActivity_ViewBinding(FavoritesListActivity target, View source) {
    this.target = target;

    target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'rvTypes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTypes = null;
  }
}
