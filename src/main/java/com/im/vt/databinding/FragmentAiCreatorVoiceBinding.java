/*
 * Binds the fragment_ai_creator_voice layout, a ConstraintLayout root, and exposes twenty-three
 * child views as public final fields. The children include a VoiceVisualizerView, ImageView
 * buttons with TextView labels, a ViewPager2 with a SeekBar and page counters, an ImageFilterView,
 * and several nested LinearLayout and ConstraintLayout containers. inflate builds the tree from
 * the layout resource and hands it to bind. bind resolves the children in the same order as the
 * fields and aborts construction with a NullPointerException naming the first one it cannot find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.im.vt.R;
import com.im.vt.ui.view.VoiceVisualizerView;

public final class FragmentAiCreatorVoiceBinding implements ViewBinding {
  /**
   * getRoot returns this field with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at animVoice must be the project's VoiceVisualizerView, because the typed lookup in
   * bind casts it without checking.
   */
  @NonNull
  public final VoiceVisualizerView animVoice;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final TextView btnDoneText;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPlayBack;

  @NonNull
  public final TextView btnPlayBackText;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final TextView btnRecordText;

  @NonNull
  public final LinearLayout buttonBar;

  /**
   * The view at iv_avatar must be an ImageFilterView from the ConstraintLayout utilities; a plain
   * ImageView there fails with ClassCastException during bind.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final LinearLayout recordingEnvChecking;

  /**
   * This is a nested ConstraintLayout, a separate view from the root even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout recordingProgress;

  @NonNull
  public final SeekBar stepSeekBar;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvQueueNumber;

  @NonNull
  public final TextView tvRecreate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final TextView tvWaitTime;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout waitLl;

  /**
   * Private, so instances come only from bind, which passes a checked non-null view for every
   * parameter.
   */
  private FragmentAiCreatorVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoiceVisualizerView animVoice, @NonNull ImageView btnDone,
      @NonNull TextView btnDoneText, @NonNull ImageView btnPlay, @NonNull ImageView btnPlayBack,
      @NonNull TextView btnPlayBackText, @NonNull ImageView btnRecord,
      @NonNull TextView btnRecordText, @NonNull LinearLayout buttonBar,
      @NonNull ImageFilterView ivAvatar, @NonNull LinearLayout layoutReview,
      @NonNull LinearLayout recordingEnvChecking, @NonNull ConstraintLayout recordingProgress,
      @NonNull SeekBar stepSeekBar, @NonNull TextView tvCurrentPage,
      @NonNull TextView tvQueueNumber, @NonNull TextView tvRecreate, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalPage, @NonNull TextView tvWaitTime,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayout waitLl) {
    this.rootView = rootView;
    this.animVoice = animVoice;
    this.btnDone = btnDone;
    this.btnDoneText = btnDoneText;
    this.btnPlay = btnPlay;
    this.btnPlayBack = btnPlayBack;
    this.btnPlayBackText = btnPlayBackText;
    this.btnRecord = btnRecord;
    this.btnRecordText = btnRecordText;
    this.buttonBar = buttonBar;
    this.ivAvatar = ivAvatar;
    this.layoutReview = layoutReview;
    this.recordingEnvChecking = recordingEnvChecking;
    this.recordingProgress = recordingProgress;
    this.stepSeekBar = stepSeekBar;
    this.tvCurrentPage = tvCurrentPage;
    this.tvQueueNumber = tvQueueNumber;
    this.tvRecreate = tvRecreate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotalPage = tvTotalPage;
    this.tvWaitTime = tvWaitTime;
    this.viewPager = viewPager;
    this.waitLl = waitLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCreatorVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCreatorVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; attaching happens next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_creator_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCreatorVoiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      // id is updated before each lookup so a break reports the view that failed. For example, if
      // only tv_queue_number is missing, the fifteen lookups before it succeed and the message
      // names tv_queue_number. Lookups after a failure never run, so only one missing ID is ever
      // reported.
      id = R.id.animVoice;
      VoiceVisualizerView animVoice = ViewBindings.findChildViewById(rootView, id);
      if (animVoice == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnDoneText;
      TextView btnDoneText = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneText == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlayBack;
      ImageView btnPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayBack == null) {
        break missingId;
      }

      id = R.id.btnPlayBackText;
      TextView btnPlayBackText = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayBackText == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnRecordText;
      TextView btnRecordText = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordText == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutReview;
      LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.recordingEnvChecking;
      LinearLayout recordingEnvChecking = ViewBindings.findChildViewById(rootView, id);
      if (recordingEnvChecking == null) {
        break missingId;
      }

      id = R.id.recordingProgress;
      // A view found at recordingProgress that is not a ConstraintLayout throws ClassCastException
      // here instead of breaking out, because only null is checked.
      ConstraintLayout recordingProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordingProgress == null) {
        break missingId;
      }

      id = R.id.stepSeekBar;
      SeekBar stepSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (stepSeekBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentPage;
      TextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_queue_number;
      TextView tvQueueNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueNumber == null) {
        break missingId;
      }

      id = R.id.tv_recreate;
      TextView tvRecreate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecreate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPage;
      TextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPage == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The view at viewPager must be a ViewPager2; the older ViewPager class would fail the
      // implicit cast.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wait_ll;
      LinearLayout waitLl = ViewBindings.findChildViewById(rootView, id);
      if (waitLl == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views; the root itself must also be a
      // ConstraintLayout for this cast to succeed.
      return new FragmentAiCreatorVoiceBinding((ConstraintLayout) rootView, animVoice, btnDone,
          btnDoneText, btnPlay, btnPlayBack, btnPlayBackText, btnRecord, btnRecordText, buttonBar,
          ivAvatar, layoutReview, recordingEnvChecking, recordingProgress, stepSeekBar,
          tvCurrentPage, tvQueueNumber, tvRecreate, tvTime, tvTitle, tvTotalPage, tvWaitTime,
          viewPager, waitLl);
    }
    // getResourceName expands the failed numeric ID into its full resource name, which becomes the
    // suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
