/*
 * Finds ivPicture and coverTv in the given view by id and assigns them to the holder;
 * findRequiredViewAsType fails if either view is missing or of the wrong type. unbind sets both
 * fields and the stored target to null. A second unbind call throws IllegalStateException, because
 * the target is already cleared.
 */
package com.im.vt.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class CirclePushImageViewHolder_ViewBinding implements Unbinder {
  private CirclePushImageViewHolder target;

  @UiThread
  public CirclePushImageViewHolder_ViewBinding(CirclePushImageViewHolder target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.coverTv = Utils.findRequiredViewAsType(source, R.id.cover_tv, "field 'coverTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePushImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.coverTv = null;
  }
}
