/*
 * Links the eleven view fields of FeedbackActivity to views looked up by id, and sets them to null
 * again on unbind. The one-argument constructor searches the activity's decor view, and the other
 * searches any given root view. Fields are written straight into the target, so they must stay
 * non-private.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or it is of another type; the quoted text names the field in
    // that error.
    target.vgReportReason = Utils.findRequiredViewAsType(source, R.id.vg_report_reason, "field 'vgReportReason'", ViewGroup.class);
    target.vgReport = Utils.findRequiredViewAsType(source, R.id.vg_report, "field 'vgReport'", ViewGroup.class);
    target.reportTips = Utils.findRequiredViewAsType(source, R.id.report_tips, "field 'reportTips'", TextView.class);
    target.reportReasonLl = Utils.findRequiredViewAsType(source, R.id.report_reason_ll, "field 'reportReasonLl'", ViewGroup.class);
    target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedbackTv'", TextView.class);
    target.tvReportReason = Utils.findRequiredViewAsType(source, R.id.tv_report_reason, "field 'tvReportReason'", TextView.class);
    target.ed_tv = Utils.findRequiredViewAsType(source, R.id.ed_tv, "field 'ed_tv'", EditText.class);
    target.tvInputNumTips = Utils.findRequiredViewAsType(source, R.id.tv_input_num_tips, "field 'tvInputNumTips'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Unbinding twice is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a later unbind fails at the null check instead of
    // running again.
    this.target = null;

    target.vgReportReason = null;
    target.vgReport = null;
    target.reportTips = null;
    target.reportReasonLl = null;
    target.feedbackTv = null;
    target.tvReportReason = null;
    target.ed_tv = null;
    target.tvInputNumTips = null;
    target.textNum = null;
    target.recyclerView = null;
    target.btn_ok = null;
  }
}
