/*
 * Binds the chat fragment's views after its layout is inflated and releases them again. The
 * constructor looks up each view by id in source and stores it in the matching field of target.
 * Each lookup is a required one, so a missing id or a view of another class fails here rather than
 * later in the fragment. unbind sets every field back to null and drops target. Only one unbind is
 * allowed for each binding instance.
 */
package com.im.vt.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.programpull.ContentView;
import com.im.vt.widget.programpull.ProgramPullViewGroup;

public class ChatNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null on unbind, and that null is how a
   * second unbind is detected.
   */
  private ChatNewFragment target;

  /**
   * Views must be looked up and assigned on the UI thread. Source is the inflated root that every
   * id below is searched under.
   */
  @UiThread
  public ChatNewFragment_ViewBinding(ChatNewFragment target, View source) {
    this.target = target;

    // The string argument only names the field in the error raised when the id is missing or the
    // view's class does not match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ContentView.class);
    target.ivAllContact = Utils.findRequiredViewAsType(source, R.id.iv_all_contact, "field 'ivAllContact'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", ConstraintLayout.class);
    // The field name differs from its id, npt_look, so renaming either side means updating this
    // line.
    target.look = Utils.findRequiredViewAsType(source, R.id.npt_look, "field 'look'", ImageView.class);
    target.lookRight = Utils.findRequiredViewAsType(source, R.id.npt_look_right, "field 'lookRight'", ImageView.class);
    // This is bound as a plain View with no class check, as are viewMask, llConnectStatus,
    // flAiMate and flSearch below.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", ProgramPullViewGroup.class);
    target.tvContactNotify = Utils.findRequiredViewAsType(source, R.id.tv_contact_notify, "field 'tvContactNotify'", TextView.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", PendantImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.llConnectStatus = Utils.findRequiredView(source, R.id.ll_connect_status, "field 'llConnectStatus'");
    // The field pbConnect is bound to the id progress, not to an id named after the field.
    target.pbConnect = Utils.findRequiredViewAsType(source, R.id.progress, "field 'pbConnect'", ProgressBar.class);
    target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tvConnectStatus'", TextView.class);
    target.tvMultiDevice = Utils.findRequiredViewAsType(source, R.id.tv_multi_device, "field 'tvMultiDevice'", TextView.class);
    target.flAiMate = Utils.findRequiredView(source, R.id.fl_ai_mate, "field 'flAiMate'");
    target.ivAiMate = Utils.findRequiredViewAsType(source, R.id.iv_ai_mate, "field 'ivAiMate'", ImageView.class);
    target.flSearch = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ConstraintLayout.class);
    target.ivLeftArrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
    target.rvProgram = Utils.findRequiredViewAsType(source, R.id.rv_program, "field 'rvProgram'", RecyclerView.class);
    target.tvProgramTitle = Utils.findRequiredViewAsType(source, R.id.tv_program_title, "field 'tvProgramTitle'", TextView.class);
  }

  /**
   * Subclasses that override this must call through to it, or the fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatNewFragment target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a call that arrives during nulling also
    // throws.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree once its view is
    // gone.
    target.recyclerView = null;
    target.contentView = null;
    target.ivAllContact = null;
    target.tvEmpty = null;
    target.llTitle = null;
    target.look = null;
    target.lookRight = null;
    target.statusBar = null;
    target.viewRoot = null;
    target.tvContactNotify = null;
    target.viewMask = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSignature = null;
    target.llConnectStatus = null;
    target.pbConnect = null;
    target.tvConnectStatus = null;
    target.tvMultiDevice = null;
    target.flAiMate = null;
    target.ivAiMate = null;
    target.flSearch = null;
    target.llContent = null;
    target.ivLeftArrow = null;
    target.rvProgram = null;
    target.tvProgramTitle = null;
  }
}
