/*
 * Binds the view_record layout, a ConstraintLayout holding the recording controls: a lock icon,
 * cancel and recording containers, three hint texts, top and bottom panel views, cancel and down
 * images, and two VisualizeView instances. The inflate overloads inflate the layout and pass its
 * root to bind, which resolves all twelve children in a fixed order before constructing the
 * holder. The first child not found stops binding with a NullPointerException naming that id, so a
 * returned binding always has every field set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.VisualizeView;

public final class ViewRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecordLock;

  @NonNull
  public final RelativeLayout rlViewRecordCancel;

  @NonNull
  public final RelativeLayout rlViewRecordRecording;

  @NonNull
  public final TextView tvCancelRecord;

  @NonNull
  public final TextView tvLockRecord;

  @NonNull
  public final TextView tvRecordingHint;

  /**
   * Declared as plain View, so any view class carrying v_panel_bottom satisfies the lookup.
   */
  @NonNull
  public final View vPanelBottom;

  @NonNull
  public final View vPanelTop;

  @NonNull
  public final ImageView viewRecordCancel;

  @NonNull
  public final ImageView viewRecordDown;

  /**
   * Typed as the app's VisualizeView, so the view carrying vv_record_cancel in the layout must be
   * that class or bind fails with ClassCastException.
   */
  @NonNull
  public final VisualizeView vvRecordCancel;

  @NonNull
  public final VisualizeView vvRecording;

  private ViewRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRecordLock,
      @NonNull RelativeLayout rlViewRecordCancel, @NonNull RelativeLayout rlViewRecordRecording,
      @NonNull TextView tvCancelRecord, @NonNull TextView tvLockRecord,
      @NonNull TextView tvRecordingHint, @NonNull View vPanelBottom, @NonNull View vPanelTop,
      @NonNull ImageView viewRecordCancel, @NonNull ImageView viewRecordDown,
      @NonNull VisualizeView vvRecordCancel, @NonNull VisualizeView vvRecording) {
    this.rootView = rootView;
    this.ivRecordLock = ivRecordLock;
    this.rlViewRecordCancel = rlViewRecordCancel;
    this.rlViewRecordRecording = rlViewRecordRecording;
    this.tvCancelRecord = tvCancelRecord;
    this.tvLockRecord = tvLockRecord;
    this.tvRecordingHint = tvRecordingHint;
    this.vPanelBottom = vPanelBottom;
    this.vPanelTop = vPanelTop;
    this.viewRecordCancel = viewRecordCancel;
    this.viewRecordDown = viewRecordDown;
    this.vvRecordCancel = vvRecordCancel;
    this.vvRecording = vvRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. The addView
    // below does the attaching and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.view_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step overwrites id before searching, so on a break id names the view that was just not
    // found. For example, a layout lacking only tv_lock_record passes the first four lookups and
    // leaves with id set to R.id.tv_lock_record, and the seven later views are never searched.
    missingId: {
      id = R.id.iv_record_lock;
      ImageView ivRecordLock = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordLock == null) {
        break missingId;
      }

      id = R.id.rl_view_record_cancel;
      RelativeLayout rlViewRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlViewRecordCancel == null) {
        break missingId;
      }

      id = R.id.rl_view_record_recording;
      RelativeLayout rlViewRecordRecording = ViewBindings.findChildViewById(rootView, id);
      if (rlViewRecordRecording == null) {
        break missingId;
      }

      id = R.id.tv_cancel_record;
      TextView tvCancelRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRecord == null) {
        break missingId;
      }

      id = R.id.tv_lock_record;
      TextView tvLockRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLockRecord == null) {
        break missingId;
      }

      id = R.id.tv_recording_hint;
      TextView tvRecordingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingHint == null) {
        break missingId;
      }

      id = R.id.v_panel_bottom;
      View vPanelBottom = ViewBindings.findChildViewById(rootView, id);
      if (vPanelBottom == null) {
        break missingId;
      }

      id = R.id.v_panel_top;
      View vPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (vPanelTop == null) {
        break missingId;
      }

      id = R.id.view_record_cancel;
      ImageView viewRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordCancel == null) {
        break missingId;
      }

      id = R.id.view_record_down;
      ImageView viewRecordDown = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordDown == null) {
        break missingId;
      }

      id = R.id.vv_record_cancel;
      // findChildViewById infers its return type from this assignment, so a view with this id that
      // is not a VisualizeView throws ClassCastException instead of reaching the null check.
      VisualizeView vvRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (vvRecordCancel == null) {
        break missingId;
      }

      id = R.id.vv_recording;
      VisualizeView vvRecording = ViewBindings.findChildViewById(rootView, id);
      if (vvRecording == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups, so a root that is not a
      // ConstraintLayout is reported as ClassCastException rather than as a missing-view error.
      return new ViewRecordBinding((ConstraintLayout) rootView, ivRecordLock, rlViewRecordCancel,
          rlViewRecordRecording, tvCancelRecord, tvLockRecord, tvRecordingHint, vPanelBottom,
          vPanelTop, viewRecordCancel, viewRecordDown, vvRecordCancel, vvRecording);
    }
    // getResourceName renders the id in package:type/name form for the message. The thrown type is
    // NullPointerException even though the cause is an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
