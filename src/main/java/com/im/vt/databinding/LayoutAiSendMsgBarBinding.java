/*
 * Holds typed references to the views of an inflated message bar whose root is a LinearLayout,
 * covering custom widgets such as a TouchableLinearLayout, an EmoticonsEditText and a
 * MarqueeTextView alongside plain image and text views. inflate creates the tree and passes it to
 * bind, which resolves seventeen children by id in a fixed order and either builds the holder or
 * throws for the first id it cannot find. The eighteenth public field, aiSendRoot, is the root
 * itself rather than a looked-up child, so it and getRoot refer to the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MarqueeTextView;
import com.im.vt.widget.TouchableLinearLayout;

import sj.keyboard.widget.EmoticonsEditText;

public final class LayoutAiSendMsgBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchableLinearLayout aiSendMsg;

  /**
   * Set to the root view in bind, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout aiSendRoot;

  @NonNull
  public final ConstraintLayout clAi;

  @NonNull
  public final ConstraintLayout clAiInfo;

  @NonNull
  public final EmoticonsEditText etMessage;

  @NonNull
  public final ImageView ivAiAssociate;

  @NonNull
  public final ImageView ivAiMsgTips;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final ImageView ivMsgMore;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivRecordAudio;

  @NonNull
  public final TextView ivTextSend;

  @NonNull
  public final LinearLayout messageRl;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final MarqueeTextView tvAiName;

  @NonNull
  public final TextView tvConnectNum;

  @NonNull
  public final TextView tvFansNum;

  /**
   * Private; only bind calls it, after all seventeen lookups succeed, passing the root both as
   * rootView and as aiSendRoot.
   */
  private LayoutAiSendMsgBarBinding(@NonNull LinearLayout rootView,
      @NonNull TouchableLinearLayout aiSendMsg, @NonNull LinearLayout aiSendRoot,
      @NonNull ConstraintLayout clAi, @NonNull ConstraintLayout clAiInfo,
      @NonNull EmoticonsEditText etMessage, @NonNull ImageView ivAiAssociate,
      @NonNull ImageView ivAiMsgTips, @NonNull ImageView ivFollow, @NonNull ImageView ivLottery,
      @NonNull ImageView ivMsgMore, @NonNull ImageView ivPhone, @NonNull ImageView ivRecordAudio,
      @NonNull TextView ivTextSend, @NonNull LinearLayout messageRl, @NonNull ImageView redDot,
      @NonNull MarqueeTextView tvAiName, @NonNull TextView tvConnectNum,
      @NonNull TextView tvFansNum) {
    this.rootView = rootView;
    this.aiSendMsg = aiSendMsg;
    this.aiSendRoot = aiSendRoot;
    this.clAi = clAi;
    this.clAiInfo = clAiInfo;
    this.etMessage = etMessage;
    this.ivAiAssociate = ivAiAssociate;
    this.ivAiMsgTips = ivAiMsgTips;
    this.ivFollow = ivFollow;
    this.ivLottery = ivLottery;
    this.ivMsgMore = ivMsgMore;
    this.ivPhone = ivPhone;
    this.ivRecordAudio = ivRecordAudio;
    this.ivTextSend = ivTextSend;
    this.messageRl = messageRl;
    this.redDot = redDot;
    this.tvAiName = tvAiName;
    this.tvConnectNum = tvConnectNum;
    this.tvFansNum = tvFansNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which is the same instance held in aiSendRoot.
    return rootView;
  }

  @NonNull
  public static LayoutAiSendMsgBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiSendMsgBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a given parent only informs its layout params, and
    // addView below attaches it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_send_msg_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the root has already been added to parent when
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static LayoutAiSendMsgBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.aiSendMsg;
      // Each lookup is typed by the variable it is assigned to; a view with this id of another
      // class would throw ClassCastException here rather than be reported as missing.
      TouchableLinearLayout aiSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (aiSendMsg == null) {
        break missingId;
      }

      // Taken from the root directly, with no search or null check, so this field can never cause
      // the missing-view error; the cast needs a LinearLayout root.
      LinearLayout aiSendRoot = (LinearLayout) rootView;

      id = R.id.cl_ai;
      ConstraintLayout clAi = ViewBindings.findChildViewById(rootView, id);
      if (clAi == null) {
        break missingId;
      }

      id = R.id.cl_ai_info;
      ConstraintLayout clAiInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAiInfo == null) {
        break missingId;
      }

      id = R.id.et_message;
      EmoticonsEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_ai_associate;
      ImageView ivAiAssociate = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAssociate == null) {
        break missingId;
      }

      id = R.id.iv_ai_msg_tips;
      ImageView ivAiMsgTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAiMsgTips == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_lottery;
      ImageView ivLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivLottery == null) {
        break missingId;
      }

      id = R.id.iv_msg_more;
      ImageView ivMsgMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgMore == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_record_audio;
      ImageView ivRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordAudio == null) {
        break missingId;
      }

      id = R.id.iv_text_send;
      TextView ivTextSend = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSend == null) {
        break missingId;
      }

      id = R.id.message_rl;
      LinearLayout messageRl = ViewBindings.findChildViewById(rootView, id);
      if (messageRl == null) {
        break missingId;
      }

      id = R.id.red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_ai_name;
      MarqueeTextView tvAiName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiName == null) {
        break missingId;
      }

      id = R.id.tv_connect_num;
      TextView tvConnectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      return new LayoutAiSendMsgBarBinding((LinearLayout) rootView, aiSendMsg, aiSendRoot, clAi,
          clAiInfo, etMessage, ivAiAssociate, ivAiMsgTips, ivFollow, ivLottery, ivMsgMore, ivPhone,
          ivRecordAudio, ivTextSend, messageRl, redDot, tvAiName, tvConnectNum, tvFansNum);
    }
    // Example: if the first fourteen lookups succeed and tv_ai_name is absent, id holds
    // R.id.tv_ai_name at the break, tv_connect_num and tv_fans_num are never checked, and the
    // message names the tv_ai_name resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown from bind, so both inflate overloads pass it on to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
