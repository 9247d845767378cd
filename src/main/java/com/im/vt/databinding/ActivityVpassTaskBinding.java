/*
 * Holds typed references to the views of the activity_vpass_task layout, so a screen can reach
 * each widget without repeated id lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind looks up twenty-three child views by id and passes them, with the root cast to
 * FrameLayout, to the private constructor. Because the constructor is private, bind is the only
 * way an instance is created, and an instance exists only when every required view was found.
 * Callers use getRoot for the content view and the public final fields for single widgets.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityVpassTaskBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts it to
   * FrameLayout, so a layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as MotionLayout, but findChildViewById returns whatever type the assignment asks for.
   * If the layout's view with this id is a different class, the mismatch shows up as a
   * ClassCastException in bind, not as a compile error.
   */
  @NonNull
  public final MotionLayout clInviteeInfo;

  /**
   * Typed LinearLayout even though it shares the cl prefix with the ConstraintLayout fields below;
   * the field type follows the view in the layout, not the name.
   */
  @NonNull
  public final LinearLayout clNoneData;

  @NonNull
  public final ConstraintLayout clRemainder;

  @NonNull
  public final ConstraintLayout clTask2;

  @NonNull
  public final FrameLayout flTaskDone;

  @NonNull
  public final FrameLayout flVPassList;

  @NonNull
  public final ImageView ivInviteeArrow;

  @NonNull
  public final LinearLayout llInviteeList;

  @NonNull
  public final LinearLayout llVPassTitle;

  @NonNull
  public final RecyclerView rvInvitee;

  @NonNull
  public final RecyclerView rvVPass;

  @NonNull
  public final TextView tvBindWc;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteRemainder;

  @NonNull
  public final TextView tvInviteTip;

  @NonNull
  public final TextView tvMint;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvRemainderCount;

  @NonNull
  public final TextView tvTask2;

  @NonNull
  public final TextView tvTaskDone;

  @NonNull
  public final TextView tvVpassInfo;

  @NonNull
  public final TextView tvWalletAddress;

  private ActivityVpassTaskBinding(@NonNull FrameLayout rootView, @NonNull MotionLayout clInviteeInfo,
      @NonNull LinearLayout clNoneData, @NonNull ConstraintLayout clRemainder,
      @NonNull ConstraintLayout clTask2, @NonNull FrameLayout flTaskDone,
      @NonNull FrameLayout flVPassList, @NonNull ImageView ivInviteeArrow,
      @NonNull LinearLayout llInviteeList, @NonNull LinearLayout llVPassTitle,
      @NonNull RecyclerView rvInvitee, @NonNull RecyclerView rvVPass, @NonNull TextView tvBindWc,
      @NonNull TextView tvInvite, @NonNull TextView tvInviteRemainder,
      @NonNull TextView tvInviteTip, @NonNull TextView tvMint, @NonNull TextView tvNumber1,
      @NonNull TextView tvNumber2, @NonNull TextView tvRemainderCount, @NonNull TextView tvTask2,
      @NonNull TextView tvTaskDone, @NonNull TextView tvVpassInfo,
      @NonNull TextView tvWalletAddress) {
    this.rootView = rootView;
    this.clInviteeInfo = clInviteeInfo;
    this.clNoneData = clNoneData;
    this.clRemainder = clRemainder;
    this.clTask2 = clTask2;
    this.flTaskDone = flTaskDone;
    this.flVPassList = flVPassList;
    this.ivInviteeArrow = ivInviteeArrow;
    this.llInviteeList = llInviteeList;
    this.llVPassTitle = llVPassTitle;
    this.rvInvitee = rvInvitee;
    this.rvVPass = rvVPass;
    this.tvBindWc = tvBindWc;
    this.tvInvite = tvInvite;
    this.tvInviteRemainder = tvInviteRemainder;
    this.tvInviteTip = tvInviteTip;
    this.tvMint = tvMint;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvRemainderCount = tvRemainderCount;
    this.tvTask2 = tvTask2;
    this.tvTaskDone = tvTaskDone;
    this.tvVpassInfo = tvVpassInfo;
    this.tvWalletAddress = tvWalletAddress;
  }

  /**
   * Returns the same object bind received, narrowed from View so callers can use FrameLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params. Use
   * the other overload when the view will live in a known parent.
   */
  @NonNull
  public static ActivityVpassTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpassTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. This way the parent only supplies layout params,
    // and inflate returns the layout's own root rather than the parent, which is what bind needs.
    // Attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.activity_vpass_task, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpassTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the error
    // path after the block. id is assigned before each lookup, so on break it still holds the id
    // that was not found. Lookups run in the order written, so only the first missing view is
    // reported, even if several are absent.
    missingId: {
      id = R.id.cl_invitee_info;
      MotionLayout clInviteeInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInviteeInfo == null) {
        break missingId;
      }

      id = R.id.cl_none_data;
      LinearLayout clNoneData = ViewBindings.findChildViewById(rootView, id);
      if (clNoneData == null) {
        break missingId;
      }

      id = R.id.cl_remainder;
      ConstraintLayout clRemainder = ViewBindings.findChildViewById(rootView, id);
      if (clRemainder == null) {
        break missingId;
      }

      id = R.id.cl_task_2;
      ConstraintLayout clTask2 = ViewBindings.findChildViewById(rootView, id);
      if (clTask2 == null) {
        break missingId;
      }

      id = R.id.fl_task_done;
      FrameLayout flTaskDone = ViewBindings.findChildViewById(rootView, id);
      if (flTaskDone == null) {
        break missingId;
      }

      id = R.id.fl_v_pass_list;
      FrameLayout flVPassList = ViewBindings.findChildViewById(rootView, id);
      if (flVPassList == null) {
        break missingId;
      }

      id = R.id.iv_invitee_arrow;
      ImageView ivInviteeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteeArrow == null) {
        break missingId;
      }

      id = R.id.ll_invitee_list;
      LinearLayout llInviteeList = ViewBindings.findChildViewById(rootView, id);
      if (llInviteeList == null) {
        break missingId;
      }

      id = R.id.ll_v_pass_title;
      LinearLayout llVPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (llVPassTitle == null) {
        break missingId;
      }

      id = R.id.rv_invitee;
      RecyclerView rvInvitee = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitee == null) {
        break missingId;
      }

      id = R.id.rv_v_pass;
      RecyclerView rvVPass = ViewBindings.findChildViewById(rootView, id);
      if (rvVPass == null) {
        break missingId;
      }

      id = R.id.tv_bind_wc;
      TextView tvBindWc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWc == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_invite_remainder;
      TextView tvInviteRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRemainder == null) {
        break missingId;
      }

      id = R.id.tv_invite_tip;
      TextView tvInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTip == null) {
        break missingId;
      }

      id = R.id.tv_mint;
      TextView tvMint = ViewBindings.findChildViewById(rootView, id);
      if (tvMint == null) {
        break missingId;
      }

      id = R.id.tv_number_1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number_2;
      TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_remainder_count;
      TextView tvRemainderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainderCount == null) {
        break missingId;
      }

      id = R.id.tv_task_2;
      TextView tvTask2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTask2 == null) {
        break missingId;
      }

      id = R.id.tv_task_done;
      TextView tvTaskDone = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDone == null) {
        break missingId;
      }

      id = R.id.tv_vpass_info;
      TextView tvVpassInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVpassInfo == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      TextView tvWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. If the root is not a FrameLayout,
      // the cast here throws even though every child was found.
      return new ActivityVpassTaskBinding((FrameLayout) rootView, clInviteeInfo, clNoneData,
          clRemainder, clTask2, flTaskDone, flVPassList, ivInviteeArrow, llInviteeList,
          llVPassTitle, rvInvitee, rvVPass, tvBindWc, tvInvite, tvInviteRemainder, tvInviteTip,
          tvMint, tvNumber1, tvNumber2, tvRemainderCount, tvTask2, tvTaskDone, tvVpassInfo,
          tvWalletAddress);
    }
    // Turns the numeric id that failed into its resource name for the message. For example, a
    // layout lacking tv_mint, with every earlier view present, produces a message ending in a name
    // of the form package:id/tv_mint.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
