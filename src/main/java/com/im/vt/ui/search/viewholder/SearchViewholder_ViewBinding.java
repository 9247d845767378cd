/*
 * Binds the avatar, title text, message text, add button and check image of a row to the holder's
 * fields, and clears all five on unbind.
 */
package com.im.vt.ui.search.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class SearchViewholder_ViewBinding implements Unbinder {
  private SearchViewholder target;

  @UiThread
  public SearchViewholder_ViewBinding(SearchViewholder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    // The field itemmsg reads the view with id item_msg; lookups match ids, not field names.
    target.itemmsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'itemmsg'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    // checkboxItem is looked up as a plain ImageView, so the view under checkbox_item need not be
    // a CheckBox.
    target.checkboxItem = Utils.findRequiredViewAsType(source, R.id.checkbox_item, "field 'checkboxItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewholder target = this.target;
    // A second unbind throws here, since the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.itemmsg = null;
    target.btnAdd = null;
    target.checkboxItem = null;
  }
}
