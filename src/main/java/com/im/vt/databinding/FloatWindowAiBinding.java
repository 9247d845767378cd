/*
 * Holds direct references to the views of the float_window_ai layout so callers need no repeated
 * findViewById calls. Either inflate overload produces the root view and passes it to bind, which
 * looks up each required child by id, casts the root to RelativeLayout and hands everything to the
 * private constructor. Only bind calls that constructor, so every public field of a returned
 * binding holds a found view. If any required child is absent, bind throws a NullPointerException
 * naming that id instead of returning a partial binding.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.im.vt.widget.LoadingView;

/**
 * All fields are final and set once in the constructor, so a binding never changes which views it
 * points at.
 */
public final class FloatWindowAiBinding implements ViewBinding {
  /**
   * Same object as floatWindowRoot; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiCall;

  @NonNull
  public final EditText aiMsg;

  @NonNull
  public final RelativeLayout aiMsgGroup;

  @NonNull
  public final Button btnVideoReconnect;

  @NonNull
  public final ImageView close;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this is identical to
   * what getRoot returns.
   */
  @NonNull
  public final RelativeLayout floatWindowRoot;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final ConstraintLayout mask;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView revealEnd;

  @NonNull
  public final ImageView revealStart;

  @NonNull
  public final ImageView role;

  @NonNull
  public final ImageView roleExpand;

  @NonNull
  public final ConstraintLayout roleGroup;

  @NonNull
  public final ImageView scoMute;

  /**
   * Typed as plain View, so the layout may use any view class for this id without failing the cast
   * in bind.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final View singleMask;

  @NonNull
  public final ImageView switchToVideo;

  @NonNull
  public final TextView tvVideoState;

  @NonNull
  public final EditText userMsg;

  @NonNull
  public final RelativeLayout userMsgGroup;

  @NonNull
  public final LinearLayout videoControl;

  @NonNull
  public final CardView videoView;

  @NonNull
  public final ImageView voiceStop;

  @NonNull
  public final LottieAnimationView waitAiLoading;

  @NonNull
  public final LottieAnimationView waitUserLoading;

  /**
   * Private so instances come only from bind, which has already checked every argument; the
   * constructor itself only copies references and validates nothing.
   */
  private FloatWindowAiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiCall,
      @NonNull EditText aiMsg, @NonNull RelativeLayout aiMsgGroup, @NonNull Button btnVideoReconnect,
      @NonNull ImageView close, @NonNull RelativeLayout floatWindowRoot, @NonNull ImageView info,
      @NonNull LoadingView loading, @NonNull ConstraintLayout mask, @NonNull ImageView mute,
      @NonNull ImageView revealEnd, @NonNull ImageView revealStart, @NonNull ImageView role,
      @NonNull ImageView roleExpand, @NonNull ConstraintLayout roleGroup,
      @NonNull ImageView scoMute, @NonNull View shadow, @NonNull View singleMask,
      @NonNull ImageView switchToVideo, @NonNull TextView tvVideoState, @NonNull EditText userMsg,
      @NonNull RelativeLayout userMsgGroup, @NonNull LinearLayout videoControl,
      @NonNull CardView videoView, @NonNull ImageView voiceStop,
      @NonNull LottieAnimationView waitAiLoading, @NonNull LottieAnimationView waitUserLoading) {
    this.rootView = rootView;
    this.aiCall = aiCall;
    this.aiMsg = aiMsg;
    this.aiMsgGroup = aiMsgGroup;
    this.btnVideoReconnect = btnVideoReconnect;
    this.close = close;
    this.floatWindowRoot = floatWindowRoot;
    this.info = info;
    this.loading = loading;
    this.mask = mask;
    this.mute = mute;
    this.revealEnd = revealEnd;
    this.revealStart = revealStart;
    this.role = role;
    this.roleExpand = roleExpand;
    this.roleGroup = roleGroup;
    this.scoMute = scoMute;
    this.shadow = shadow;
    this.singleMask = singleMask;
    this.switchToVideo = switchToVideo;
    this.tvVideoState = tvVideoState;
    this.userMsg = userMsg;
    this.userMsgGroup = userMsgGroup;
    this.videoControl = videoControl;
    this.videoView = videoView;
    this.voiceStop = voiceStop;
    this.waitAiLoading = waitAiLoading;
    this.waitUserLoading = waitUserLoading;
  }

  /**
   * Returns the RelativeLayout that bind received as its root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached view tree; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FloatWindowAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // bind requires; the parent, if given, still supplies layout params, and attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.float_window_ai, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowAiBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first required view that was not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below; running
    // through the whole block means every view was found and the method returns from inside it.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed.
      id = R.id.aiCall;
      // findChildViewById is generic and its result is cast to the variable's type, so a view with
      // this id but a different class throws ClassCastException rather than reaching the
      // missing-view path.
      ImageView aiCall = ViewBindings.findChildViewById(rootView, id);
      if (aiCall == null) {
        break missingId;
      }

      id = R.id.ai_msg;
      EditText aiMsg = ViewBindings.findChildViewById(rootView, id);
      if (aiMsg == null) {
        break missingId;
      }

      id = R.id.ai_msg_group;
      RelativeLayout aiMsgGroup = ViewBindings.findChildViewById(rootView, id);
      if (aiMsgGroup == null) {
        break missingId;
      }

      id = R.id.btnVideoReconnect;
      Button btnVideoReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoReconnect == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it can never trigger the missing-view path;
      // a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout floatWindowRoot = (RelativeLayout) rootView;

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mask;
      ConstraintLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.reveal_end;
      ImageView revealEnd = ViewBindings.findChildViewById(rootView, id);
      if (revealEnd == null) {
        break missingId;
      }

      id = R.id.reveal_start;
      ImageView revealStart = ViewBindings.findChildViewById(rootView, id);
      if (revealStart == null) {
        break missingId;
      }

      id = R.id.role;
      ImageView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.role_expand;
      ImageView roleExpand = ViewBindings.findChildViewById(rootView, id);
      if (roleExpand == null) {
        break missingId;
      }

      id = R.id.role_group;
      ConstraintLayout roleGroup = ViewBindings.findChildViewById(rootView, id);
      if (roleGroup == null) {
        break missingId;
      }

      id = R.id.sco_mute;
      ImageView scoMute = ViewBindings.findChildViewById(rootView, id);
      if (scoMute == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.single_mask;
      View singleMask = ViewBindings.findChildViewById(rootView, id);
      if (singleMask == null) {
        break missingId;
      }

      id = R.id.switch_to_video;
      ImageView switchToVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchToVideo == null) {
        break missingId;
      }

      id = R.id.tvVideoState;
      TextView tvVideoState = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoState == null) {
        break missingId;
      }

      id = R.id.user_msg;
      EditText userMsg = ViewBindings.findChildViewById(rootView, id);
      if (userMsg == null) {
        break missingId;
      }

      id = R.id.user_msg_group;
      RelativeLayout userMsgGroup = ViewBindings.findChildViewById(rootView, id);
      if (userMsgGroup == null) {
        break missingId;
      }

      id = R.id.videoControl;
      LinearLayout videoControl = ViewBindings.findChildViewById(rootView, id);
      if (videoControl == null) {
        break missingId;
      }

      id = R.id.video_view;
      CardView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.voiceStop;
      ImageView voiceStop = ViewBindings.findChildViewById(rootView, id);
      if (voiceStop == null) {
        break missingId;
      }

      id = R.id.wait_ai_loading;
      LottieAnimationView waitAiLoading = ViewBindings.findChildViewById(rootView, id);
      if (waitAiLoading == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first of them
      // in this order is reported.
      id = R.id.wait_user_loading;
      LottieAnimationView waitUserLoading = ViewBindings.findChildViewById(rootView, id);
      if (waitUserLoading == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and floatWindowRoot end up holding
      // the same object.
      return new FloatWindowAiBinding((RelativeLayout) rootView, aiCall, aiMsg, aiMsgGroup,
          btnVideoReconnect, close, floatWindowRoot, info, loading, mask, mute, revealEnd,
          revealStart, role, roleExpand, roleGroup, scoMute, shadow, singleMask, switchToVideo,
          tvVideoState, userMsg, userMsgGroup, videoControl, videoView, voiceStop, waitAiLoading,
          waitUserLoading);
    }
    // Reached only through a break. Example: if the layout lacks ai_msg_group, the aiCall and
    // ai_msg lookups succeed, id still holds R.id.ai_msg_group, and getResourceName turns it into
    // a full name of the form package:id/ai_msg_group.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by that resource name, so the
    // failing id shows up in the crash trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
