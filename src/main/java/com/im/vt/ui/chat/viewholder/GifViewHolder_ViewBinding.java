/*
 * Finds a gif row's picture and name views in its item view and stores them in the holder, then
 * nulls both on unbind. A second unbind throws because the target is already gone.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class GifViewHolder_ViewBinding implements Unbinder {
  private GifViewHolder target;

  @UiThread
  public GifViewHolder_ViewBinding(GifViewHolder target, View source) {
    this.target = target;

    // A lookup fails at once, naming the quoted field, if the id is absent or the view has another
    // type.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GifViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tv_name = null;
  }
}
