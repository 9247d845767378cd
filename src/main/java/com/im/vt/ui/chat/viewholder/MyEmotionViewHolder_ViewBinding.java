/*
 * Binds an emoticon row's thumbnail, name and remove label to the holder, and releases all three
 * on unbind, which may run only once.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.MsgThumbImageView;

public class MyEmotionViewHolder_ViewBinding implements Unbinder {
  private MyEmotionViewHolder target;

  @UiThread
  public MyEmotionViewHolder_ViewBinding(MyEmotionViewHolder target, View source) {
    this.target = target;

    // The thumbnail must be the app's MsgThumbImageView; a plain ImageView under iv_emoticon fails
    // the type check when the row is created.
    target.ivEmoticon = Utils.findRequiredViewAsType(source, R.id.iv_emoticon, "field 'ivEmoticon'", MsgThumbImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tv_remove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEmotionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first guards the field clears below, since a second unbind then throws.
    this.target = null;

    target.ivEmoticon = null;
    target.tv_name = null;
    target.tv_remove = null;
  }
}
