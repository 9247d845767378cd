/*
 * Holds typed references to the views of the fragment_home_main layout, whose root is a
 * SlidingMainLayout. Instances come only from inflate or bind. inflate builds the view tree from
 * the layout and hands its root to bind, which finds every required child by id and passes them
 * all to the private constructor. The item_chat and item_public_space children are wrapped in
 * their own ItemSpaceBinding instead of being stored as plain views. If any child is absent, bind
 * throws a NullPointerException that names the first missing id, so a half-filled binding is never
 * returned.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.SlidingMainLayout;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the same
 * views for its whole life.
 */
public final class FragmentHomeMainBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind passes this same SlidingMainLayout to the public rootView field as
   * well.
   */
  @NonNull
  private final SlidingMainLayout rootView_;

  @NonNull
  public final LinearLayout clDetails;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout flFill;

  @NonNull
  public final FrameLayout flRemoveMember;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final FrameLayout flSetting;

  /**
   * Nested binding for the included item_chat view, so that view's own children are reached
   * through itemChat rather than through this class.
   */
  @NonNull
  public final ItemSpaceBinding itemChat;

  @NonNull
  public final ItemSpaceBinding itemPublicSpace;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final HeadImageView ivSpaceAvatar;

  @NonNull
  public final ImageView ivSpaceBanner;

  @NonNull
  public final LinearLayout llConnectStatus;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView_ and getRoot(): bind casts the inflated root once for each argument
   * and passes both.
   */
  @NonNull
  public final SlidingMainLayout rootView;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvRoomIntroduce;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSpaceName;

  @NonNull
  public final View vDetailsStatusBar;

  @NonNull
  public final View vMenuStatusBar;

  /**
   * Private, so instances only come from bind, which passes a non-null value for every argument.
   */
  private FragmentHomeMainBinding(@NonNull SlidingMainLayout rootView_, @NonNull LinearLayout clDetails,
      @NonNull ConstraintLayout clName, @NonNull FrameLayout content, @NonNull FrameLayout flFill,
      @NonNull FrameLayout flRemoveMember, @NonNull FrameLayout flSearch,
      @NonNull FrameLayout flSetting, @NonNull ItemSpaceBinding itemChat,
      @NonNull ItemSpaceBinding itemPublicSpace, @NonNull ImageView ivAddMember,
      @NonNull HeadImageView ivSpaceAvatar, @NonNull ImageView ivSpaceBanner,
      @NonNull LinearLayout llConnectStatus, @NonNull LinearLayout llMenu,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull SlidingMainLayout rootView, @NonNull RecyclerView rvMembers,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvRoomIntroduce,
      @NonNull TextView tvRoomName, @NonNull TextView tvSpaceName, @NonNull View vDetailsStatusBar,
      @NonNull View vMenuStatusBar) {
    this.rootView_ = rootView_;
    this.clDetails = clDetails;
    this.clName = clName;
    this.content = content;
    this.flFill = flFill;
    this.flRemoveMember = flRemoveMember;
    this.flSearch = flSearch;
    this.flSetting = flSetting;
    this.itemChat = itemChat;
    this.itemPublicSpace = itemPublicSpace;
    this.ivAddMember = ivAddMember;
    this.ivSpaceAvatar = ivSpaceAvatar;
    this.ivSpaceBanner = ivSpaceBanner;
    this.llConnectStatus = llConnectStatus;
    this.llMenu = llMenu;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.rvMembers = rvMembers;
    this.tvConnectStatus = tvConnectStatus;
    this.tvRoomIntroduce = tvRoomIntroduce;
    this.tvRoomName = tvRoomName;
    this.tvSpaceName = tvSpaceName;
    this.vDetailsStatusBar = vDetailsStatusBar;
    this.vMenuStatusBar = vMenuStatusBar;
  }

  @Override
  @NonNull
  public SlidingMainLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to be resolved
    // against, and nothing is attached; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams for it.
    // Attaching is left to the addView below, so bind receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this block therefore
    // leaves id on the first view that was not found, and the lookups after it are never run.
    missingId: {
      id = R.id.cl_details;
      // findChildViewById searches beneath rootView and returns null when no view has this id. Its
      // result is typed by the assignment, so a view with this id but a different class fails here
      // with ClassCastException.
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

      id = R.id.fl_fill;
      FrameLayout flFill = ViewBindings.findChildViewById(rootView, id);
      if (flFill == null) {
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

      id = R.id.item_chat;
      // Found as a plain View because only ItemSpaceBinding needs its concrete type.
      View itemChat = ViewBindings.findChildViewById(rootView, id);
      if (itemChat == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      ItemSpaceBinding binditemChat = ItemSpaceBinding.bind(itemChat);

      id = R.id.item_public_space;
      View itemPublicSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemPublicSpace == null) {
        break missingId;
      }
      ItemSpaceBinding binditemPublicSpace = ItemSpaceBinding.bind(itemPublicSpace);

      id = R.id.iv_add_member;
      ImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }

      id = R.id.iv_space_avatar;
      HeadImageView ivSpaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceAvatar == null) {
        break missingId;
      }

      id = R.id.iv_space_banner;
      ImageView ivSpaceBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceBanner == null) {
        break missingId;
      }

      id = R.id.ll_connect_status;
      LinearLayout llConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (llConnectStatus == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a SlidingMainLayout therefore
      // throws ClassCastException before rv_members and the later ids are checked, instead of
      // reporting a missing id.
      SlidingMainLayout rootView_ = (SlidingMainLayout) rootView;

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_introduce;
      TextView tvRoomIntroduce = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.v_menu_status_bar;
      View vMenuStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vMenuStatusBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast again for rootView_, so getRoot()
      // and the rootView field hold one instance.
      return new FragmentHomeMainBinding((SlidingMainLayout) rootView, clDetails, clName, content,
          flFill, flRemoveMember, flSearch, flSetting, binditemChat, binditemPublicSpace,
          ivAddMember, ivSpaceAvatar, ivSpaceBanner, llConnectStatus, llMenu, progress, recyclerView,
          rootView_, rvMembers, tvConnectStatus, tvRoomIntroduce, tvRoomName, tvSpaceName,
          vDetailsStatusBar, vMenuStatusBar);
    }
    // id still holds the lookup that failed. getResourceName turns it into the package:type/entry
    // form, so a missing tv_room_name is reported by its resource name rather than by a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
