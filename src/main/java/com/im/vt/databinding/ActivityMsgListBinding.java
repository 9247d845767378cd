/*
 * Binds the message-list screen's view tree to typed fields so callers skip per-view lookups.
 * Either inflate overload inflates R.layout.activity_msg_list without attaching it, optionally
 * adds the result to the parent, and hands it to bind. bind looks up every required id under the
 * root, wraps four included sub-layouts in their own binding classes, and builds the holder
 * through the private constructor. Every field is final and set once there, so inflate and bind
 * are the only ways to get an instance. A missing view aborts the whole bind with a
 * NullPointerException naming that view's resource.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.im.vt.R;
import com.im.vt.ui.view.AiMsgTipsView;
import com.im.vt.ui.view.MicrophoneView;
import com.im.vt.ui.view.MsgActionGridView;
import com.im.vt.ui.view.MsgReplayBanner;
import com.im.vt.widget.HoloRecyclerLayout;

import sj.keyboard.EmoticonsKeyBoard;

public final class ActivityMsgListBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public rootView field below refers to the same
   * FrameLayout, because bind passes the root itself for both.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final AiMsgTipsView aiMsgTips;

  /**
   * A nested binding over the included record-audio layout rather than a raw view, so that
   * layout's own child views are reached through it; aiSendRoot, sendMsgRoot and simpleSendRoot
   * work the same way.
   */
  @NonNull
  public final LayoutAiRecordAudioBinding aiRecordRoot;

  @NonNull
  public final LayoutAiSendMsgBarBinding aiSendRoot;

  @NonNull
  public final View btnClosePanel;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final EmoticonsKeyBoard ekEmotions;

  @NonNull
  public final MsgActionGridView gvActions;

  @NonNull
  public final HoloRecyclerLayout hrlRoom;

  @NonNull
  public final ImageView ivAiBack;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCalling;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFg;

  @NonNull
  public final TextView ivMore;

  @NonNull
  public final ImageView ivTopShadow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llJoinRoom;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final MotionLayout mlCallingFloat;

  @NonNull
  public final LinearLayout multiSelectAction;

  @NonNull
  public final MicrophoneView mvRecord;

  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  @NonNull
  public final MsgReplayBanner replyBanner;

  @NonNull
  public final RelativeLayout rlChatInputPanel;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlReplyBanner;

  /**
   * Same object that getRoot() returns: bind fills this with the root cast to FrameLayout, not
   * with a separately found child.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCallingMember;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final LayoutSendMessageBarBinding sendMsgRoot;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LayoutSendSimpleMessageBarBinding simpleSendRoot;

  @NonNull
  public final TextView tvAllForbid;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvInviteCall;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoinRoom;

  @NonNull
  public final TextView tvNewmsg;

  @NonNull
  public final View vContentBg;

  @NonNull
  public final View vStrutLine;

  /**
   * Parameter order must match the argument list in bind exactly. There are nine ImageView and
   * seven TextView parameters, so swapping two of the same type would still compile while wiring
   * the wrong view to a field.
   */
  private ActivityMsgListBinding(@NonNull FrameLayout rootView, @NonNull AiMsgTipsView aiMsgTips,
      @NonNull LayoutAiRecordAudioBinding aiRecordRoot,
      @NonNull LayoutAiSendMsgBarBinding aiSendRoot, @NonNull View btnClosePanel,
      @NonNull ImageView deleteIv, @NonNull EmoticonsKeyBoard ekEmotions,
      @NonNull MsgActionGridView gvActions, @NonNull HoloRecyclerLayout hrlRoom,
      @NonNull ImageView ivAiBack, @NonNull ImageView ivArrow, @NonNull ImageView ivBg,
      @NonNull ImageView ivCalling, @NonNull ImageView ivClose, @NonNull ImageView ivFg,
      @NonNull TextView ivMore, @NonNull ImageView ivTopShadow, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llJoinRoom, @NonNull LinearLayout llTip,
      @NonNull MotionLayout mlCallingFloat, @NonNull LinearLayout multiSelectAction,
      @NonNull MicrophoneView mvRecord, @NonNull KPSwitchPanelLinearLayout panelRoot,
      @NonNull MsgReplayBanner replyBanner, @NonNull RelativeLayout rlChatInputPanel,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlReplyBanner,
      @NonNull FrameLayout rootView2, @NonNull RecyclerView rvCallingMember,
      @NonNull RecyclerView rvRoom, @NonNull LayoutSendMessageBarBinding sendMsgRoot,
      @NonNull ImageView shareIv, @NonNull LayoutSendSimpleMessageBarBinding simpleSendRoot,
      @NonNull TextView tvAllForbid, @NonNull TextView tvFeedBack, @NonNull TextView tvInviteCall,
      @NonNull TextView tvJoin, @NonNull TextView tvJoinRoom, @NonNull TextView tvNewmsg,
      @NonNull View vContentBg, @NonNull View vStrutLine) {
    this.rootView_ = rootView;
    this.aiMsgTips = aiMsgTips;
    this.aiRecordRoot = aiRecordRoot;
    this.aiSendRoot = aiSendRoot;
    this.btnClosePanel = btnClosePanel;
    this.deleteIv = deleteIv;
    this.ekEmotions = ekEmotions;
    this.gvActions = gvActions;
    this.hrlRoom = hrlRoom;
    this.ivAiBack = ivAiBack;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.ivCalling = ivCalling;
    this.ivClose = ivClose;
    this.ivFg = ivFg;
    this.ivMore = ivMore;
    this.ivTopShadow = ivTopShadow;
    this.llContent = llContent;
    this.llJoinRoom = llJoinRoom;
    this.llTip = llTip;
    this.mlCallingFloat = mlCallingFloat;
    this.multiSelectAction = multiSelectAction;
    this.mvRecord = mvRecord;
    this.panelRoot = panelRoot;
    this.replyBanner = replyBanner;
    this.rlChatInputPanel = rlChatInputPanel;
    this.rlContent = rlContent;
    this.rlReplyBanner = rlReplyBanner;
    this.rootView = rootView2;
    this.rvCallingMember = rvCallingMember;
    this.rvRoom = rvRoom;
    this.sendMsgRoot = sendMsgRoot;
    this.shareIv = shareIv;
    this.simpleSendRoot = simpleSendRoot;
    this.tvAllForbid = tvAllForbid;
    this.tvFeedBack = tvFeedBack;
    this.tvInviteCall = tvInviteCall;
    this.tvJoin = tvJoin;
    this.tvJoinRoom = tvJoinRoom;
    this.tvNewmsg = tvNewmsg;
    this.vContentBg = vContentBg;
    this.vStrutLine = vStrutLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the very view that inflate produced or that bind received.
    return rootView_;
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes have no parent type to
    // build LayoutParams from; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root and never
    // the parent. Passing parent still lets the inflater build LayoutParams from the root's XML
    // attributes, and the attach decision is made explicitly below.
    View root = inflater.inflate(R.layout.activity_msg_list, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      // addView keeps the LayoutParams built during inflation from the parent's type.
      parent.addView(root);
    }
    // Binding happens after the optional attach, so when bind walks the views they are already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMsgListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Each failed lookup leaves id holding the missing resource, skips construction and falls
    // through to the throw after the block; only the success path returns from inside it.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one
      // checked is reported.
      id = R.id.ai_msg_tips;
      AiMsgTipsView aiMsgTips = ViewBindings.findChildViewById(rootView, id);
      if (aiMsgTips == null) {
        break missingId;
      }

      id = R.id.ai_record_root;
      // Included layouts are found as plain Views by the include's id and then wrapped by that
      // layout's own bind, which can itself throw for a view missing inside the include.
      View aiRecordRoot = ViewBindings.findChildViewById(rootView, id);
      if (aiRecordRoot == null) {
        break missingId;
      }
      LayoutAiRecordAudioBinding binding_aiRecordRoot = LayoutAiRecordAudioBinding.bind(aiRecordRoot);

      id = R.id.aiSendRoot;
      View aiSendRoot = ViewBindings.findChildViewById(rootView, id);
      if (aiSendRoot == null) {
        break missingId;
      }
      LayoutAiSendMsgBarBinding binding_aiSendRoot = LayoutAiSendMsgBarBinding.bind(aiSendRoot);

      id = R.id.btnClosePanel;
      View btnClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePanel == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.ek_emotions;
      EmoticonsKeyBoard ekEmotions = ViewBindings.findChildViewById(rootView, id);
      if (ekEmotions == null) {
        break missingId;
      }

      id = R.id.gv_actions;
      MsgActionGridView gvActions = ViewBindings.findChildViewById(rootView, id);
      if (gvActions == null) {
        break missingId;
      }

      id = R.id.hrl_room;
      HoloRecyclerLayout hrlRoom = ViewBindings.findChildViewById(rootView, id);
      if (hrlRoom == null) {
        break missingId;
      }

      id = R.id.iv_ai_back;
      ImageView ivAiBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAiBack == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_calling;
      ImageView ivCalling = ViewBindings.findChildViewById(rootView, id);
      if (ivCalling == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fg;
      ImageView ivFg = ViewBindings.findChildViewById(rootView, id);
      if (ivFg == null) {
        break missingId;
      }

      id = R.id.iv_more;
      TextView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_top_shadow;
      ImageView ivTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopShadow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_join_room;
      LinearLayout llJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (llJoinRoom == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.ml_calling_float;
      MotionLayout mlCallingFloat = ViewBindings.findChildViewById(rootView, id);
      if (mlCallingFloat == null) {
        break missingId;
      }

      id = R.id.multi_select_action;
      LinearLayout multiSelectAction = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectAction == null) {
        break missingId;
      }

      id = R.id.mv_record;
      MicrophoneView mvRecord = ViewBindings.findChildViewById(rootView, id);
      if (mvRecord == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchPanelLinearLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.replyBanner;
      MsgReplayBanner replyBanner = ViewBindings.findChildViewById(rootView, id);
      if (replyBanner == null) {
        break missingId;
      }

      id = R.id.rl_chat_input_panel;
      RelativeLayout rlChatInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlChatInputPanel == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_reply_banner;
      RelativeLayout rlReplyBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlReplyBanner == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast and later becomes the public rootView field. A root
      // that is not a FrameLayout throws ClassCastException here, before the remaining ids are
      // checked.
      FrameLayout rootView2 = (FrameLayout) rootView;
      id = R.id.rv_calling_member;
      RecyclerView rvCallingMember = ViewBindings.findChildViewById(rootView, id);
      if (rvCallingMember == null) {
        break missingId;
      }

      id = R.id.rv_room;
      RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.sendMsgRoot;
      View sendMsgRoot = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgRoot == null) {
        break missingId;
      }
      LayoutSendMessageBarBinding binding_sendMsgRoot = LayoutSendMessageBarBinding.bind(sendMsgRoot);

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.simpleSendRoot;
      View simpleSendRoot = ViewBindings.findChildViewById(rootView, id);
      if (simpleSendRoot == null) {
        break missingId;
      }
      LayoutSendSimpleMessageBarBinding binding_simpleSendRoot = LayoutSendSimpleMessageBarBinding.bind(simpleSendRoot);

      id = R.id.tv_allForbid;
      TextView tvAllForbid = ViewBindings.findChildViewById(rootView, id);
      if (tvAllForbid == null) {
        break missingId;
      }

      id = R.id.tv_feed_back;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_invite_call;
      TextView tvInviteCall = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCall == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_join_room;
      TextView tvJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinRoom == null) {
        break missingId;
      }

      id = R.id.tv_newmsg;
      TextView tvNewmsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNewmsg == null) {
        break missingId;
      }

      id = R.id.v_content_bg;
      View vContentBg = ViewBindings.findChildViewById(rootView, id);
      if (vContentBg == null) {
        break missingId;
      }

      id = R.id.v_strut_line;
      View vStrutLine = ViewBindings.findChildViewById(rootView, id);
      if (vStrutLine == null) {
        break missingId;
      }

      // Reached only when all 40 lookups succeeded. The root is cast again for the private
      // rootView_, and rootView2 fills the public rootView, so both fields hold one object.
      return new ActivityMsgListBinding((FrameLayout) rootView, aiMsgTips, binding_aiRecordRoot,
          binding_aiSendRoot, btnClosePanel, deleteIv, ekEmotions, gvActions, hrlRoom, ivAiBack,
          ivArrow, ivBg, ivCalling, ivClose, ivFg, ivMore, ivTopShadow, llContent, llJoinRoom,
          llTip, mlCallingFloat, multiSelectAction, mvRecord, panelRoot, replyBanner,
          rlChatInputPanel, rlContent, rlReplyBanner, rootView2, rvCallingMember, rvRoom,
          binding_sendMsgRoot, shareIv, binding_simpleSendRoot, tvAllForbid, tvFeedBack,
          tvInviteCall, tvJoin, tvJoinRoom, tvNewmsg, vContentBg, vStrutLine);
    }
    // This line runs only after a break, so id is the first missing view's id. getResourceName
    // turns it into the full package:type/entry name; for example, a missing iv_bg yields a
    // message ending in iv_bg's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as an unchecked NullPointerException, so a layout lacking
    // any of these ids fails at bind time rather than later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
