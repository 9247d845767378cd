/*
 * Binds an external contact row's avatar and name into the holder and nulls both on unbind, which
 * throws if called again.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class ExternalContactMultipleViewHolder_ViewBinding implements Unbinder {
  private ExternalContactMultipleViewHolder target;

  @UiThread
  public ExternalContactMultipleViewHolder_ViewBinding(ExternalContactMultipleViewHolder target, View source) {
    this.target = target;

    // The picture field takes the view under iv_header, which must be a HeadImageView, not a plain
    // ImageView.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivPicture'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalContactMultipleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvName = null;
  }
}
