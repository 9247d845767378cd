/*
 * Binds the dialog_evnet_time layout: a LinearLayout root with a DateTimePicker, close and confirm
 * controls, a title, start and end time texts, a reach text, and two plain views tied to the start
 * and end times. inflate creates the root without attaching it and passes it to bind. bind
 * resolves the nine child ids in a fixed order and returns a binding only if all are present;
 * otherwise it throws with the name of the first one missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.datetimepicker.DateTimePicker;

public final class DialogEvnetTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimePicker dtpTime;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvReach;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any widget carrying v_end_time satisfies the lookup; the same holds
   * for vStartTime.
   */
  @NonNull
  public final View vEndTime;

  @NonNull
  public final View vStartTime;

  /**
   * Takes every view already resolved by bind and only stores the references.
   */
  private DialogEvnetTimeBinding(@NonNull LinearLayout rootView, @NonNull DateTimePicker dtpTime,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvEndTime,
      @NonNull TextView tvReach, @NonNull TextView tvStartTime, @NonNull TextView tvTitle,
      @NonNull View vEndTime, @NonNull View vStartTime) {
    this.rootView = rootView;
    this.dtpTime = dtpTime;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvEndTime = tvEndTime;
    this.tvReach = tvReach;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.vEndTime = vEndTime;
    this.vStartTime = vStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvnetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvnetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, not the parent, which is what bind must
    // receive. When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_evnet_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvnetTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups stop at the first null. If tv_end_time is absent, tv_reach and later ids are not
    // looked up, and the message names tv_end_time.
    missingId: {
      id = R.id.dtp_time;
      // Assigning to a DateTimePicker local casts the found view, so an id present but bound to
      // another widget type throws ClassCastException instead of reaching the missing-view path.
      DateTimePicker dtpTime = ViewBindings.findChildViewById(rootView, id);
      if (dtpTime == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_reach;
      TextView tvReach = ViewBindings.findChildViewById(rootView, id);
      if (tvReach == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_end_time;
      View vEndTime = ViewBindings.findChildViewById(rootView, id);
      if (vEndTime == null) {
        break missingId;
      }

      id = R.id.v_start_time;
      View vStartTime = ViewBindings.findChildViewById(rootView, id);
      if (vStartTime == null) {
        break missingId;
      }

      // The LinearLayout cast depends on the layout's root element and throws ClassCastException
      // if that changes.
      return new DialogEvnetTimeBinding((LinearLayout) rootView, dtpTime, ivClose, tvConfirm,
          tvEndTime, tvReach, tvStartTime, tvTitle, vEndTime, vStartTime);
    }
    // id holds the value from the step that broke out, and getResourceName resolves it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
