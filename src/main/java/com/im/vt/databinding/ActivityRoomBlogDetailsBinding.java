/*
 * Holds typed references to every view with an ID that the activity_room_blog_details layout
 * requires, so callers reach them through fields instead of repeated lookups. A binding comes
 * either from one of the two inflate methods, which create the view tree and end in bind, or from
 * passing an already inflated tree straight to bind. bind resolves all 36 child views in a fixed
 * order and builds the object only when each one is present; otherwise it throws, naming the first
 * ID it could not find. An instance keeps only these references and holds no other state.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.ControlClickSpanTextView;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.ninegrid.NineGridImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances can only come from bind, since the constructor is private. Every field is final, so a
 * binding always points at the views it was built with, and inflating the layout again needs a new
 * binding.
 */
public final class ActivityRoomBlogDetailsBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the passed view to CoordinatorLayout, so it is
   * kept private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView clAttachment;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout commentsLl;

  /**
   * A ConstraintLayout helper that draws nothing itself; setting its visibility applies to all the
   * views it references, so one call shows or hides that set together.
   */
  @NonNull
  public final Group groupNormal;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final NineGridImageView ivImgs;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMsgSimpleimg;

  @NonNull
  public final ImageView ivTextSimpleSend;

  @NonNull
  public final ConstraintLayout llDetails;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llRichWeb;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final WebView markdownView;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final ProgressBar pbFileProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout sendSimpleMsgLayout;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCommentTip;

  @NonNull
  public final ControlClickSpanTextView tvContent;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRichTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVlogDeleted;

  private ActivityRoomBlogDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView clAttachment, @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout commentsLl, @NonNull Group groupNormal,
      @NonNull PendantImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivFileIcon,
      @NonNull NineGridImageView ivImgs, @NonNull ImageView ivMenu,
      @NonNull ImageView ivMsgSimpleimg, @NonNull ImageView ivTextSimpleSend,
      @NonNull ConstraintLayout llDetails, @NonNull LinearLayout llName,
      @NonNull LinearLayout llRichWeb, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTitleBar, @NonNull WebView markdownView, @NonNull NestedScrollView nsl,
      @NonNull ProgressBar pbFileProgress, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout sendSimpleMsgLayout, @NonNull TextView tvAuthor,
      @NonNull TextView tvCommentTip, @NonNull ControlClickSpanTextView tvContent,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvFollow,
      @NonNull TextView tvFrom, @NonNull TextView tvManager, @NonNull TextView tvNoData,
      @NonNull TextView tvProgress, @NonNull TextView tvRichTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvVlogDeleted) {
    this.rootView = rootView;
    this.clAttachment = clAttachment;
    this.clContent = clContent;
    this.commentsLl = commentsLl;
    this.groupNormal = groupNormal;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFileIcon = ivFileIcon;
    this.ivImgs = ivImgs;
    this.ivMenu = ivMenu;
    this.ivMsgSimpleimg = ivMsgSimpleimg;
    this.ivTextSimpleSend = ivTextSimpleSend;
    this.llDetails = llDetails;
    this.llName = llName;
    this.llRichWeb = llRichWeb;
    this.llTime = llTime;
    this.llTitleBar = llTitleBar;
    this.markdownView = markdownView;
    this.nsl = nsl;
    this.pbFileProgress = pbFileProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendSimpleMsgLayout = sendSimpleMsgLayout;
    this.tvAuthor = tvAuthor;
    this.tvCommentTip = tvCommentTip;
    this.tvContent = tvContent;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFollow = tvFollow;
    this.tvFrom = tvFrom;
    this.tvManager = tvManager;
    this.tvNoData = tvNoData;
    this.tvProgress = tvProgress;
    this.tvRichTitle = tvRichTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVlogDeleted = tvVlogDeleted;
  }

  /**
   * The view to give to setContentView or to add to a container; the return type narrows
   * ViewBinding's View to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container and the view is left detached for the caller to place.
   */
  @NonNull
  public static ActivityRoomBlogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params that match it, then attaches
   * by hand. This keeps the value handed to bind the inflated root, because LayoutInflater.inflate
   * with attach set to true returns the parent instead.
   */
  @NonNull
  public static ActivityRoomBlogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room_blog_details, parent, false);
    // parent.addView is called directly, so attachToParent set to true needs a non-null parent or
    // this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with ViewBindings.findChildViewById, which searches the
   * descendants of rootView but not rootView itself. The labeled block lets any failed lookup jump
   * past the constructor call to the error code, with id still holding the ID that failed;
   * reaching the return means all 36 lookups found a view.
   */
  @NonNull
  public static ActivityRoomBlogDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message below.
    int id;
    // The order of these lookups decides which ID is reported when several are absent. If both
    // cl_content and tv_title are missing, only cl_content is named, because its check comes first
    // and the block is left at once.
    missingId: {
      id = R.id.cl_attachment;
      // The found view is converted to the local's type by a generic cast, so a view that has this
      // ID but a different class fails here with ClassCastException rather than with the
      // missing-view error.
      CardView clAttachment = ViewBindings.findChildViewById(rootView, id);
      if (clAttachment == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.comments_ll;
      LinearLayout commentsLl = ViewBindings.findChildViewById(rootView, id);
      if (commentsLl == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // PendantImageView, NineGridImageView, ControlClickSpanTextView and SmartRefreshLayout are
      // matched the same way as the platform views; the layout must declare these exact classes,
      // or subclasses of them, for the casts to succeed.
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_imgs;
      NineGridImageView ivImgs = ViewBindings.findChildViewById(rootView, id);
      if (ivImgs == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_msg_simpleimg;
      ImageView ivMsgSimpleimg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgSimpleimg == null) {
        break missingId;
      }

      id = R.id.iv_text_simpleSend;
      ImageView ivTextSimpleSend = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSimpleSend == null) {
        break missingId;
      }

      id = R.id.ll_details;
      ConstraintLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_rich_web;
      LinearLayout llRichWeb = ViewBindings.findChildViewById(rootView, id);
      if (llRichWeb == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.markdownView;
      WebView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.nsl;
      NestedScrollView nsl = ViewBindings.findChildViewById(rootView, id);
      if (nsl == null) {
        break missingId;
      }

      id = R.id.pb_file_progress;
      ProgressBar pbFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbFileProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sendSimpleMsgLayout;
      ConstraintLayout sendSimpleMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendSimpleMsgLayout == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip;
      TextView tvCommentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ControlClickSpanTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_rich_title;
      TextView tvRichTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRichTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last check. Past it every local is non-null, which is what the constructor's @NonNull
      // parameters promise.
      id = R.id.tv_vlog_deleted;
      TextView tvVlogDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvVlogDeleted == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found, so a root that is not a
      // CoordinatorLayout shows up as a ClassCastException only when the layout is otherwise
      // complete.
      return new ActivityRoomBlogDetailsBinding((CoordinatorLayout) rootView, clAttachment,
          clContent, commentsLl, groupNormal, ivAvatar, ivBack, ivFileIcon, ivImgs, ivMenu,
          ivMsgSimpleimg, ivTextSimpleSend, llDetails, llName, llRichWeb, llTime, llTitleBar,
          markdownView, nsl, pbFileProgress, recyclerView, refreshLayout, sendSimpleMsgLayout,
          tvAuthor, tvCommentTip, tvContent, tvFileName, tvFileSize, tvFollow, tvFrom, tvManager,
          tvNoData, tvProgress, tvRichTitle, tvTime, tvTitle, tvVlogDeleted);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry form. For
    // example, a missing tv_title is reported with a name ending in :id/tv_title, which points at
    // the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than returned, so a caller never receives a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
