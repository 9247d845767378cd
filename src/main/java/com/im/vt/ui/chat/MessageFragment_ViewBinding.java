/*
 * Connects a MessageFragment to the views in its inflated layout. The constructor looks up each
 * view by resource id in the source view, checks its type and stores it in the matching fragment
 * field. unbind reverses this by setting the same fields to null. Between the two calls the
 * fragment can use every field as non-null. After unbind the fragment no longer holds those views.
 */
package com.im.vt.ui.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null so that a second unbind can be detected.
   */
  private MessageFragment target;

  /**
   * Every lookup is required. If an id is missing from the layout, or holds a view of another
   * type, the lookup throws, and the quoted field name appears in the error message. Fields get
   * their values in the order listed, before the fragment uses any of them.
   */
  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tvLastTime'", TextView.class);
    target.tv_newmsg = Utils.findRequiredViewAsType(source, R.id.tv_newmsg, "field 'tv_newmsg'", TextView.class);
    target.tv_allForbid = Utils.findRequiredViewAsType(source, R.id.tv_allForbid, "field 'tv_allForbid'", TextView.class);
    target.tvJoinRoom = Utils.findRequiredViewAsType(source, R.id.tv_join_room, "field 'tvJoinRoom'", TextView.class);
    target.llJoinRoom = Utils.findRequiredViewAsType(source, R.id.ll_join_room, "field 'llJoinRoom'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.viewChatInputPanel = Utils.findRequiredView(source, R.id.rl_chat_input_panel, "field 'viewChatInputPanel'");
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", ViewGroup.class);
    target.vContentBg = Utils.findRequiredView(source, R.id.v_content_bg, "field 'vContentBg'");
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    // Despite its name, ivMore is looked up as a TextView, so the layout must place a TextView
    // under iv_more.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", TextView.class);
    target.strutLine = Utils.findRequiredView(source, R.id.v_strut_line, "field 'strutLine'");
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_feed_back, "field 'tvFeedBack'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'parentView'", ViewGroup.class);
    target.mlCallingFloat = Utils.findRequiredViewAsType(source, R.id.ml_calling_float, "field 'mlCallingFloat'", MotionLayout.class);
    target.rvCallingMember = Utils.findRequiredViewAsType(source, R.id.rv_calling_member, "field 'rvCallingMember'", RecyclerView.class);
    target.tvCallDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_call, "field 'tvCallDesc'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.multiSelectAction = Utils.findRequiredViewAsType(source, R.id.multi_select_action, "field 'multiSelectAction'", ViewGroup.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivFg = Utils.findRequiredViewAsType(source, R.id.iv_fg, "field 'ivFg'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version, because it alone clears the fragment's
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second call fails here instead of nulling fields that may already belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binder no longer points at the
    // fragment even if a later step throws.
    this.target = null;

    target.tvName = null;
    target.tvLastTime = null;
    target.tv_newmsg = null;
    target.tv_allForbid = null;
    target.tvJoinRoom = null;
    target.llJoinRoom = null;
    target.ll_title = null;
    target.viewChatInputPanel = null;
    target.rlContent = null;
    target.vContentBg = null;
    target.rvRoom = null;
    target.ivMore = null;
    target.strutLine = null;
    target.tvFeedBack = null;
    target.rootView = null;
    target.parentView = null;
    target.mlCallingFloat = null;
    target.rvCallingMember = null;
    target.tvCallDesc = null;
    target.tvJoin = null;
    target.multiSelectAction = null;
    target.shareIv = null;
    target.deleteIv = null;
    target.ivBg = null;
    target.ivFg = null;
  }
}
