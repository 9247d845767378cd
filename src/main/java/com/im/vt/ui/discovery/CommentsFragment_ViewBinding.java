/*
 * Finds the CommentsFragment's views in its root view and stores them in the fragment's fields
 * when constructed, then nulls them all on unbind. Every lookup is required. If an id is missing,
 * or a typed view is of another class, the constructor throws IllegalStateException with a message
 * naming the field. unbind runs once; a second call finds target already null and throws.
 */
package com.im.vt.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.im.vt.R;

public class CommentsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * cleared.
   */
  private CommentsFragment target;

  @UiThread
  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mListView'", RecyclerView.class);
    // Must be the component library's SwipeRefreshLayout named in the imports; a view of another
    // class at this id fails the class check.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // ivMsgSimpleImg and sendSimpleMsgLayout are fetched as plain View, so any view class at those
    // ids is accepted.
    target.ivMsgSimpleImg = Utils.findRequiredView(source, R.id.iv_msg_simpleimg, "field 'ivMsgSimpleImg'");
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_Send, "field 'ivSend'", ImageView.class);
    target.tvCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tvCommentTip'", TextView.class);
    target.sendSimpleMsgLayout = Utils.findRequiredView(source, R.id.sendSimpleMsgLayout, "field 'sendSimpleMsgLayout'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBackDown = Utils.findRequiredViewAsType(source, R.id.iv_back_down, "field 'ivBackDown'", ImageView.class);
    // The loading view must be a LottieAnimationView.
    target.lavLoading = Utils.findRequiredViewAsType(source, R.id.lav_loading, "field 'lavLoading'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields; the local copy still reaches the fragment so its fields can be
    // nulled below.
    this.target = null;

    target.mListView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.ll_root = null;
    target.ivMsgSimpleImg = null;
    target.ivSend = null;
    target.tvCommentTip = null;
    target.sendSimpleMsgLayout = null;
    target.rlTitle = null;
    target.ivBackDown = null;
    target.lavLoading = null;
  }
}
