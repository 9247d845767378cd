/*
 * Wires a GroupManagerViewHolder to its layout: the constructor looks up the avatar, name,
 * description and right icon views by id and assigns them to the holder's fields, and unbind
 * clears those fields again. findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
 */
package com.im.vt.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class GroupManagerViewHolder_ViewBinding implements Unbinder {
  private GroupManagerViewHolder target;

  @UiThread
  public GroupManagerViewHolder_ViewBinding(GroupManagerViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'ivHeader'", HeadImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'tvNickname'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the views.
    target.ivHeader = null;
    target.tvNickname = null;
    target.descTv = null;
    target.rightIv = null;
  }
}
