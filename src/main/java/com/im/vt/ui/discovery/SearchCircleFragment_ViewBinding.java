/*
 * Binds SearchCircleFragment's close control and its search field from the root view, then clears
 * them on unbind. A missing id or wrong class throws IllegalStateException. A second unbind
 * throws.
 */
package com.im.vt.ui.discovery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class SearchCircleFragment_ViewBinding implements Unbinder {
  private SearchCircleFragment target;

  @UiThread
  public SearchCircleFragment_ViewBinding(SearchCircleFragment target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.search_back_button, "field 'close'", TextView.class);
    // The search field must be a ClearEditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.etContent = null;
  }
}
