/*
 * Builds a typed holder for the eighteen views of the activity_feedback layout. Either inflate
 * overload inflates that layout and hands the root to bind, or a caller passes an already inflated
 * root straight to bind. bind looks up each required id in a fixed order, stops at the first one
 * not found and throws with its resource name. Only when all are found does it construct the
 * holder, whose final fields keep the same view objects for its lifetime.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

/**
 * Exposes each bound child as a public final field, so callers reach views directly without
 * repeated lookups; the root stays private behind getRoot.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText edTv;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout reportReasonLl;

  @NonNull
  public final TextView reportTips;

  @NonNull
  public final SettingItemView sivIllegalCrime;

  @NonNull
  public final SettingItemView sivInfringementRights;

  @NonNull
  public final SettingItemView sivMinor;

  @NonNull
  public final SettingItemView sivOther;

  @NonNull
  public final SettingItemView sivPoliticallySensitive;

  @NonNull
  public final SettingItemView sivPorn;

  @NonNull
  public final SettingItemView sivUncomfortable;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView tvInputNumTips;

  @NonNull
  public final TextView tvReportReason;

  @NonNull
  public final LinearLayout vgReport;

  @NonNull
  public final LinearLayout vgReportReason;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * a non-null view found under the root.
   */
  private ActivityFeedbackBinding(@NonNull FrameLayout rootView, @NonNull TextView btnOk,
      @NonNull EditText edTv, @NonNull TextView feedbackTv, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout reportReasonLl, @NonNull TextView reportTips,
      @NonNull SettingItemView sivIllegalCrime, @NonNull SettingItemView sivInfringementRights,
      @NonNull SettingItemView sivMinor, @NonNull SettingItemView sivOther,
      @NonNull SettingItemView sivPoliticallySensitive, @NonNull SettingItemView sivPorn,
      @NonNull SettingItemView sivUncomfortable, @NonNull TextView textNum,
      @NonNull TextView tvInputNumTips, @NonNull TextView tvReportReason,
      @NonNull LinearLayout vgReport, @NonNull LinearLayout vgReportReason) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.edTv = edTv;
    this.feedbackTv = feedbackTv;
    this.recyclerView = recyclerView;
    this.reportReasonLl = reportReasonLl;
    this.reportTips = reportTips;
    this.sivIllegalCrime = sivIllegalCrime;
    this.sivInfringementRights = sivInfringementRights;
    this.sivMinor = sivMinor;
    this.sivOther = sivOther;
    this.sivPoliticallySensitive = sivPoliticallySensitive;
    this.sivPorn = sivPorn;
    this.sivUncomfortable = sivUncomfortable;
    this.textNum = textNum;
    this.tvInputNumTips = tvInputNumTips;
    this.tvReportReason = tvReportReason;
    this.vgReport = vgReport;
    this.vgReportReason = vgReportReason;
  }

  /**
   * Returns the same FrameLayout that bind received and cast; no lookup happens here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into layout params at inflation
   * time, and the root is left detached for the caller to place.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. The parent, if given,
    // only supplies layout params, and attaching happens separately below, so the returned view is
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; with attachToParent false a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Failures surface as exceptions, never as a null return: a missing id gives
   * NullPointerException, and a root that is not a FrameLayout gives ClassCastException at the
   * final cast.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error names the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Order decides the
    // report: if both ed_tv and siv_minor were absent, the edTv check breaks first, so the message
    // names ed_tv.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ed_tv;
      EditText edTv = ViewBindings.findChildViewById(rootView, id);
      if (edTv == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.report_reason_ll;
      LinearLayout reportReasonLl = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonLl == null) {
        break missingId;
      }

      id = R.id.report_tips;
      TextView reportTips = ViewBindings.findChildViewById(rootView, id);
      if (reportTips == null) {
        break missingId;
      }

      id = R.id.siv_illegal_crime;
      SettingItemView sivIllegalCrime = ViewBindings.findChildViewById(rootView, id);
      if (sivIllegalCrime == null) {
        break missingId;
      }

      id = R.id.siv_infringement_rights;
      SettingItemView sivInfringementRights = ViewBindings.findChildViewById(rootView, id);
      if (sivInfringementRights == null) {
        break missingId;
      }

      id = R.id.siv_minor;
      SettingItemView sivMinor = ViewBindings.findChildViewById(rootView, id);
      if (sivMinor == null) {
        break missingId;
      }

      id = R.id.siv_other;
      SettingItemView sivOther = ViewBindings.findChildViewById(rootView, id);
      if (sivOther == null) {
        break missingId;
      }

      id = R.id.siv_politically_sensitive;
      SettingItemView sivPoliticallySensitive = ViewBindings.findChildViewById(rootView, id);
      if (sivPoliticallySensitive == null) {
        break missingId;
      }

      id = R.id.siv_porn;
      SettingItemView sivPorn = ViewBindings.findChildViewById(rootView, id);
      if (sivPorn == null) {
        break missingId;
      }

      id = R.id.siv_uncomfortable;
      SettingItemView sivUncomfortable = ViewBindings.findChildViewById(rootView, id);
      if (sivUncomfortable == null) {
        break missingId;
      }

      id = R.id.textNum;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.tv_input_num_tips;
      TextView tvInputNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNumTips == null) {
        break missingId;
      }

      id = R.id.tv_report_reason;
      TextView tvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReason == null) {
        break missingId;
      }

      id = R.id.vg_report;
      LinearLayout vgReport = ViewBindings.findChildViewById(rootView, id);
      if (vgReport == null) {
        break missingId;
      }

      id = R.id.vg_report_reason;
      LinearLayout vgReportReason = ViewBindings.findChildViewById(rootView, id);
      if (vgReportReason == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The root is cast only here, so
      // a wrong root type is detected after the missing-view checks, not before.
      return new ActivityFeedbackBinding((FrameLayout) rootView, btnOk, edTv, feedbackTv,
          recyclerView, reportReasonLl, reportTips, sivIllegalCrime, sivInfringementRights, sivMinor,
          sivOther, sivPoliticallySensitive, sivPorn, sivUncomfortable, textNum, tvInputNumTips,
          tvReportReason, vgReport, vgReportReason);
    }
    // Turns the numeric id into its package:type/entry name for the message; getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
