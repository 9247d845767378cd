/*
 * Binds BlogActivity's @BindView fields to views found by id in its layout, and clears them again
 * on unbind.
 */
package com.im.vt.ui.blog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.HeadImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sj.keyboard.widget.EmoticonsEditText;

public class BlogActivity_ViewBinding implements Unbinder {
  private BlogActivity target;

  @UiThread
  public BlogActivity_ViewBinding(BlogActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogActivity_ViewBinding(BlogActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type; the quoted
    // field name appears in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", HeadImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumb_thumbnail, "field 'thumbnail'", AppCompatImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ShapeRelativeLayout.class);
    target.sendEdt = Utils.findRequiredViewAsType(source, R.id.et, "field 'sendEdt'", EmoticonsEditText.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", ShapeButton.class);
    target.mention = Utils.findRequiredViewAsType(source, R.id.mention, "field 'mention'", ShapeButton.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", CommonOptionLayout.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", CommonOptionLayout.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.avatar = null;
    target.name = null;
    target.thumbnail = null;
    target.cover = null;
    target.sendEdt = null;
    target.topic = null;
    target.mention = null;
    target.mark = null;
    target.show = null;
    target.ptrLayout = null;
  }
}
