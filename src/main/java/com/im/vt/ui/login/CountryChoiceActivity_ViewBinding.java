/*
 * ButterKnife binder that fills CountryChoiceActivity's annotated view fields from a root view and
 * clears them again. The one-argument constructor uses the activity window's decor view as that
 * root. unbind() nulls its own target reference before the fields.
 */
package com.im.vt.ui.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public class CountryChoiceActivity_ViewBinding implements Unbinder {
  private CountryChoiceActivity target;

  @UiThread
  public CountryChoiceActivity_ViewBinding(CountryChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryChoiceActivity_ViewBinding(CountryChoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EasyRecyclerView.class);
    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", IndexView.class);
    target.dropView = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'dropView'", DropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryChoiceActivity target = this.target;
    // A second unbind finds target already null and throws here, so the fields are only cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etContent = null;
    target.recycler = null;
    target.indexList = null;
    target.dropView = null;
  }
}
