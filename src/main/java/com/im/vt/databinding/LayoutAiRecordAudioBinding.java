/*
 * Holds typed references to the views of an inflated recording layout whose root is a
 * LinearLayout, including custom VisualizeView and EllipsizeStartTextView widgets. inflate creates
 * the tree and bind looks up nine children by id in a fixed order, throwing for the first one
 * absent. One field, rootAiRecord, is not looked up at all: it is the root view itself, so it and
 * getRoot return the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.VisualizeView;
import com.im.vt.widget.EllipsizeStartTextView;

public final class LayoutAiRecordAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VisualizeView animVoice;

  @NonNull
  public final FrameLayout flRecord;

  @NonNull
  public final EllipsizeStartTextView ivContent;

  @NonNull
  public final TextView ivDesc;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Same object as rootView, exposed under a second name; it can never be the missing view.
   */
  @NonNull
  public final LinearLayout rootAiRecord;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * rootAiRecord.
   */
  private LayoutAiRecordAudioBinding(@NonNull LinearLayout rootView,
      @NonNull VisualizeView animVoice, @NonNull FrameLayout flRecord,
      @NonNull EllipsizeStartTextView ivContent, @NonNull TextView ivDesc, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRecord, @NonNull ImageView ivRight, @NonNull LinearLayout llTips,
      @NonNull LinearLayout rootAiRecord, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.animVoice = animVoice;
    this.flRecord = flRecord;
    this.ivContent = ivContent;
    this.ivDesc = ivDesc;
    this.ivLeft = ivLeft;
    this.ivRecord = ivRecord;
    this.ivRight = ivRight;
    this.llTips = llTips;
    this.rootAiRecord = rootAiRecord;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only guides layout params, and addView
    // below attaches the root when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiRecordAudioBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.animVoice;
      VisualizeView animVoice = ViewBindings.findChildViewById(rootView, id);
      if (animVoice == null) {
        break missingId;
      }

      id = R.id.fl_record;
      FrameLayout flRecord = ViewBindings.findChildViewById(rootView, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.iv_content;
      EllipsizeStartTextView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      TextView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, so this step has no null check and
      // cannot break out; the cast requires a LinearLayout root or throws ClassCastException.
      LinearLayout rootAiRecord = (LinearLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutAiRecordAudioBinding((LinearLayout) rootView, animVoice, flRecord, ivContent,
          ivDesc, ivLeft, ivRecord, ivRight, llTips, rootAiRecord, tvTime);
    }
    // Example: if animVoice and fl_record resolve but iv_content does not, id holds
    // R.id.iv_content and the remaining six lookups never run; getResourceName turns the id into
    // its package:id/iv_content form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
