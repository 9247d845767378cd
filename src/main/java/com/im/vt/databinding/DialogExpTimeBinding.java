/*
 * Binds the dialog_exp_time layout, which mirrors the event-time dialog but holds an ExpTimePicker
 * under dtp_time. Its LinearLayout root also has close and confirm controls, a title, start, end
 * and reach texts, and two plain views. inflate builds the root and passes it to bind. bind checks
 * all nine ids in order and throws on the first absent one.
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
import com.im.vt.widget.datetimepicker.ExpTimePicker;

public final class DialogExpTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the dtp_time id with the date dialogs but must be an ExpTimePicker here. Lookups search
   * only this layout's root, so reusing an id across layouts causes no clash.
   */
  @NonNull
  public final ExpTimePicker dtpTime;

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

  @NonNull
  public final View vEndTime;

  @NonNull
  public final View vStartTime;

  /**
   * Stores the views found by bind; no checks happen here because bind has already rejected null
   * lookups.
   */
  private DialogExpTimeBinding(@NonNull LinearLayout rootView, @NonNull ExpTimePicker dtpTime,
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
  public static DialogExpTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root instead of the parent depends on attachToRoot being false. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_exp_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order fixes which id is reported: if iv_close and v_start_time are both missing, only
    // iv_close is named.
    missingId: {
      id = R.id.dtp_time;
      // The ExpTimePicker local casts the found view, so a view of another class under dtp_time
      // throws ClassCastException.
      ExpTimePicker dtpTime = ViewBindings.findChildViewById(rootView, id);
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
      // The vEndTime and vStartTime lookups accept any View subclass because their locals are
      // typed View.
      View vEndTime = ViewBindings.findChildViewById(rootView, id);
      if (vEndTime == null) {
        break missingId;
      }

      id = R.id.v_start_time;
      View vStartTime = ViewBindings.findChildViewById(rootView, id);
      if (vStartTime == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and fails otherwise.
      return new DialogExpTimeBinding((LinearLayout) rootView, dtpTime, ivClose, tvConfirm,
          tvEndTime, tvReach, tvStartTime, tvTitle, vEndTime, vStartTime);
    }
    // getResourceName maps the id from the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
