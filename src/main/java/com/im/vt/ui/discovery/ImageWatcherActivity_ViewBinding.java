/*
 * Connects the view fields of ImageWatcherActivity to views in its layout by resource id using
 * ButterKnife helpers, and clears them again in unbind. The single-argument constructor uses the
 * window decor view as the lookup root, so the activity's content must already be set. Unbinding
 * works once per binding.
 */
package com.im.vt.ui.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HackyViewPager;

public class ImageWatcherActivity_ViewBinding implements Unbinder {
    private ImageWatcherActivity target;

    @UiThread
    public ImageWatcherActivity_ViewBinding(ImageWatcherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageWatcherActivity_ViewBinding(ImageWatcherActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is not found, or for the typed variants if the
        // view has the wrong type; the quoted field description names the field in that error.
        target.imagewatcher = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'imagewatcher'", HackyViewPager.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        target.leftBtn = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
        target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", ShapeButton.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
        target.btm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'btm'", RelativeLayout.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'like'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'comment'", TextView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
        target.toDetail = Utils.findRequiredViewAsType(source, R.id.detail_to, "field 'toDetail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageWatcherActivity target = this.target;
        // A second unbind call throws here because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds views after unbinding.
        target.imagewatcher = null;
        target.llTitle = null;
        target.leftBtn = null;
        target.more = null;
        target.title = null;
        target.tv_index = null;
        target.content = null;
        target.btm = null;
        target.like = null;
        target.comment = null;
        target.likeNum = null;
        target.commentNum = null;
        target.toDetail = null;
    }
}
