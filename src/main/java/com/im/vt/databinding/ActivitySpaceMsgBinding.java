/*
 * Binds the views of the activity_space_msg layout to typed final fields, so callers can reach
 * them without repeated lookups. The static inflate methods build the view tree and pass its root
 * to bind. bind finds each required child by id, casts the root to SlidingMenuLayout and hands
 * everything to the private constructor. A binding is only obtained through inflate or bind, so
 * every field it exposes is non-null once it exists. Lookups run in a fixed order, and the first
 * id not found ends binding with a NullPointerException naming that id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ExpandableCharaTextView;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.SlidingMenuLayout;

public final class ActivitySpaceMsgBinding implements ViewBinding {
  /**
   * Root of the whole tree, returned by getRoot; bind passes the same SlidingMenuLayout object
   * here and to the public rootView field, so both refer to one view.
   */
  @NonNull
  private final SlidingMenuLayout rootView_;

  @NonNull
  public final LinearLayout clDetails;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout flInviteMember;

  @NonNull
  public final FrameLayout flRemoveMember;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final PendantImageView ivSpaceAvatar;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final SlidingMenuLayout rootView;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMemberHide;

  @NonNull
  public final ExpandableCharaTextView tvRoomIntroduce;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSpaceName;

  @NonNull
  public final View vDetailsStatusBar;

  /**
   * Private so instances come only from bind, after every lookup has returned a view; it just
   * stores the references it is given.
   */
  private ActivitySpaceMsgBinding(@NonNull SlidingMenuLayout rootView_,
      @NonNull LinearLayout clDetails, @NonNull ConstraintLayout clName,
      @NonNull FrameLayout content, @NonNull FrameLayout flInviteMember,
      @NonNull FrameLayout flRemoveMember, @NonNull FrameLayout flSearch,
      @NonNull FrameLayout flSetting, @NonNull PendantImageView ivSpaceAvatar,
      @NonNull SlidingMenuLayout rootView, @NonNull RecyclerView rvMembers,
      @NonNull TextView tvMemberCount, @NonNull TextView tvMemberHide,
      @NonNull ExpandableCharaTextView tvRoomIntroduce, @NonNull TextView tvRoomName,
      @NonNull TextView tvSpaceName, @NonNull View vDetailsStatusBar) {
    this.rootView_ = rootView_;
    this.clDetails = clDetails;
    this.clName = clName;
    this.content = content;
    this.flInviteMember = flInviteMember;
    this.flRemoveMember = flRemoveMember;
    this.flSearch = flSearch;
    this.flSetting = flSetting;
    this.ivSpaceAvatar = ivSpaceAvatar;
    this.rootView = rootView;
    this.rvMembers = rvMembers;
    this.tvMemberCount = tvMemberCount;
    this.tvMemberHide = tvMemberHide;
    this.tvRoomIntroduce = tvRoomIntroduce;
    this.tvRoomName = tvRoomName;
    this.tvSpaceName = tvSpaceName;
    this.vDetailsStatusBar = vDetailsStatusBar;
  }

  @Override
  @NonNull
  public SlidingMenuLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySpaceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent. Attaching is then done by hand below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_space_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceMsgBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cl_details;
      // A view found by this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view error.
      LinearLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_invite_member;
      FrameLayout flInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (flInviteMember == null) {
        break missingId;
      }

      id = R.id.fl_remove_member;
      FrameLayout flRemoveMember = ViewBindings.findChildViewById(rootView, id);
      if (flRemoveMember == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.iv_space_avatar;
      PendantImageView ivSpaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceAvatar == null) {
        break missingId;
      }

      // The root is cast only after the ivSpaceAvatar check, so a tree missing one of the earlier
      // views reports that id before a wrong root type can raise ClassCastException.
      SlidingMenuLayout rootView_ = (SlidingMenuLayout) rootView;

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_member_hide;
      TextView tvMemberHide = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberHide == null) {
        break missingId;
      }

      id = R.id.tv_room_introduce;
      ExpandableCharaTextView tvRoomIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      TextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      id = R.id.v_details_status_bar;
      View vDetailsStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vDetailsStatusBar == null) {
        break missingId;
      }

      return new ActivitySpaceMsgBinding((SlidingMenuLayout) rootView, clDetails, clName, content,
          flInviteMember, flRemoveMember, flSearch, flSetting, ivSpaceAvatar, rootView_, rvMembers,
          tvMemberCount, tvMemberHide, tvRoomIntroduce, tvRoomName, tvSpaceName, vDetailsStatusBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
